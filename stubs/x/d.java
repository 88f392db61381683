// Stands in for AppCompat's activity recreator: the ActivityThread stop methods it calls, d with a
// reason argument, e without (null where the platform has none).
package x;

import android.os.IBinder;

import java.lang.reflect.Method;

public final class d {
    public static final Method d = find(IBinder.class, boolean.class, String.class);
    public static final Method e = find(IBinder.class, boolean.class);

    private static Method find(Class<?>... parameters) {
        try {
            Method method = Class.forName("android.app.ActivityThread").getDeclaredMethod("performStopActivity", parameters);
            method.setAccessible(true);
            return method;
        } catch (Throwable absent) {
            return null;
        }
    }
}
