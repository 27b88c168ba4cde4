package q8;

import okhttp3.Route;

/**
 * Thin wrapper handing on to {@link Route} (null when the challenge came without one).
 */
public final class e0_2 {
    final Route route;

    e0_2(Route route) {
        this.route = route;
    }
}
