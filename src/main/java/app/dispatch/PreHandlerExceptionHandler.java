/*
 * Coroutine exception handler element that, only on API levels 26 and 27, forwards each throwable
 * to the thread's uncaught-exception pre-handler obtained through reflection; on other versions
 * r() does nothing. The static getUncaughtExceptionPreHandler method is looked up once and cached
 * in _preHandler, with the instance itself serving as the not-yet-looked-up marker.
 */
package app.dispatch;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlinx.coroutines.CoroutineExceptionHandler;

import z5.u_2;

public final class PreHandlerExceptionHandler extends AbstractCoroutineContextElement implements u_2 {
    // Holds this instance until the pre-handler method has been looked up, then the method or null
    private volatile Object _preHandler = this;

    public PreHandlerExceptionHandler() {
        super(CoroutineExceptionHandler.Key);
    }

    @Override
    public final void r(Throwable throwable) throws IllegalAccessException, InvocationTargetException {
        int sdkInt = Build.VERSION.SDK_INT;
        if (Build.VERSION_CODES.O <= sdkInt && sdkInt < Build.VERSION_CODES.P) {
            Object cached = _preHandler;
            Thread.UncaughtExceptionHandler preHandler = null;
            Method preMethod;
            if (cached != this) {
                preMethod = (Method) cached;
            } else {
                try {
                    preMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", null);
                    // A failed lookup, or a method that is not both public and static, caches
                    // null, so later calls skip reflection and do nothing.
                    if (!Modifier.isPublic(preMethod.getModifiers()) || !Modifier.isStatic(preMethod.getModifiers())) {
                        preMethod = null;
                    }
                } catch (Throwable lookupError) {
                    preMethod = null;
                }
                _preHandler = preMethod;
            }
            Object handlerObject;
            if (preMethod != null) {
                // Invoked with no receiver because the method is static.
                handlerObject = preMethod.invoke(null, null);
            } else {
                handlerObject = null;
            }
            // A return value that is not an UncaughtExceptionHandler is ignored.
            if (handlerObject instanceof Thread.UncaughtExceptionHandler) {
                preHandler = (Thread.UncaughtExceptionHandler) handlerObject;
            }
            if (preHandler != null) {
                preHandler.uncaughtException(Thread.currentThread(), throwable);
            }
        }
    }
}
