package app.logging;

import android.util.Log;

/**
 * The app's logger; writes to the Android log.
 */
public final class LogSink
{
    /**
     * Created eagerly; get always returns this one instance.
     */
    private static final LogSink INSTANCE = new LogSink();
    
    public static LogSink get() {
        return INSTANCE;
    }
    
    public final void debug(final String tag, final String message) {
        Log.d(tag, message);
    }
}
