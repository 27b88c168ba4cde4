package q7;

/**
 * Dagger's {@link dagger.internal.Preconditions} under a short name.
 */
public final class c_2 {

    private c_2() {
    }

    public static <T> T a(T reference) {
        return dagger.internal.Preconditions.checkNotNull(reference);
    }

    public static <T> T b(T reference, String errorMessage) {
        return dagger.internal.Preconditions.checkNotNull(reference, errorMessage);
    }
}
