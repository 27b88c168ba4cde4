package q7;

/**
 * Dagger's {@link dagger.internal.Factory} under a short name.
 */
public interface b_2<T> extends dagger.internal.Factory<T> {
}
