package binding;

/**
 * The FragmentCallbacks of callback, under the name this package's screen imports.
 */
public interface FragmentCallbacks extends callback.FragmentCallbacks {
}
