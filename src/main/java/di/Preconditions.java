package di;

/**
 * Dagger's {@link dagger.internal.Preconditions} under the names the app's generated code uses.
 */
public final class Preconditions {

    private Preconditions() {
    }

    public static <T> T a(T reference) {
        return dagger.internal.Preconditions.checkNotNull(reference);
    }

    public static <T> T b(T reference, String errorMessage) {
        return dagger.internal.Preconditions.checkNotNull(reference, errorMessage);
    }
}
