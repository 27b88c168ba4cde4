/*
 * A logging contract with debug, info and error, each tagged.
 */
package logging;

/**
 * Logs at three levels.
 */
public interface SdLogger {

    void debug(String tag, String message);

    void info(String tag, String message);

    void error(String tag, String message, Exception e);
}
