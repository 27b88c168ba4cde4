package app.handler;

/**
 * Receives the status updates of an operation. This base ignores them; subclasses log or
 * publish them.
 *
 * @param <T> the type of the status data
 */
public class BaseStatusHandler<T> {

    public BaseStatusHandler() {
    }

    /**
     * Called for each status of the operation.
     *
     * @param message         the status text
     * @param progressPercent the progress, 0 to 100
     * @param data            the status data
     */
    public void onStatusUpdate(String message, double progressPercent, T data) {
    }

    /**
     * A handler that ignores every update, for operations whose status nobody observes.
     */
    public static <T> BaseStatusHandler<T> noOp() {
        return new BaseStatusHandler<>();
    }
}
