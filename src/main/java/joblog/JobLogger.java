/*
 * Maps the job queue's short logger names d, e and v onto debug, error and verbose, so an
 * implementation only writes the long names; each default forwards text and args unchanged.
 */
package joblog;

import com.birbit.android.jobqueue.log.CustomLogger;

/**
 * The job queue's logger under the names the app implements.
 */
public interface JobLogger extends CustomLogger {

    void debug(String text, Object... args);

    void error(String text, Object... args);

    void verbose(String text, Object... args);

    void error(Throwable t, String text, Object... args);

    @Override
    default void d(String text, Object... args) {
        debug(text, args);
    }

    @Override
    default void e(Throwable t, String text, Object... args) {
        // Resolves to the throwable overload of error.
        error(t, text, args);
    }

    @Override
    default void e(String text, Object... args) {
        error(text, args);
    }

    @Override
    default void v(String text, Object... args) {
        verbose(text, args);
    }
}
