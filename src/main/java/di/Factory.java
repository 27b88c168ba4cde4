package di;

/**
 * Dagger's {@link dagger.internal.Factory} under the names the app's generated code uses.
 */
public interface Factory<T> extends dagger.internal.Factory<T> {
}
