// Stands in for WorkManager's Logger: get() is the shared logger, loggingLevel its lowest level
// logged; tags carry WorkManager's prefix.
package androidx.work;

import android.util.Log;

public class Logger {
    private static final Logger LOGGER = new Logger();

    public int loggingLevel = Log.INFO;

    public static Logger get() {
        return LOGGER;
    }

    /** The tag with a "WM-" prefix, cut to Android's 23-character tag limit. */
    public static String tagWithPrefix(String tag) {
        String prefixed = "WM-" + tag;
        return prefixed.length() > 23 ? prefixed.substring(0, 23) : prefixed;
    }

    public void debug(String tag, String message) {
        if (loggingLevel <= Log.DEBUG) {
            Log.d(tag, message);
        }
    }

    public void error(String tag, String message) {
        if (loggingLevel <= Log.ERROR) {
            Log.e(tag, message);
        }
    }

    public void error(String tag, String message, Throwable error) {
        if (loggingLevel <= Log.ERROR) {
            Log.e(tag, message, error);
        }
    }
}
