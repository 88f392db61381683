// Stands in for WorkManager's Logger: d() is the shared logger, a its lowest level logged; tags
// carry WorkManager's prefix.
package r1;

import android.util.Log;

public class o_2 {
    private static final o_2 LOGGER = new o_2();

    public int a = Log.INFO;

    public static o_2 d() {
        return LOGGER;
    }

    /** The tag with a "WM-" prefix, cut to Android's 23-character tag limit. */
    public static String tagWithPrefix(String tag) {
        String prefixed = "WM-" + tag;
        return prefixed.length() > 23 ? prefixed.substring(0, 23) : prefixed;
    }

    public void a(String tag, String message) {
        if (a <= Log.DEBUG) {
            Log.d(tag, message);
        }
    }

    public void b(String tag, String message) {
        if (a <= Log.ERROR) {
            Log.e(tag, message);
        }
    }

    public void c(String tag, String message, Throwable error) {
        if (a <= Log.ERROR) {
            Log.e(tag, message, error);
        }
    }
}
