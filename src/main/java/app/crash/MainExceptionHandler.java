/*
 * Coroutine exception handler that, on API levels 26 and 27 only, hands the exception to the
 * thread pre-handler returned by the static Thread method getUncaughtExceptionPreHandler, which it
 * finds by reflection. The lookup runs on first use and its result is cached in _preHandler, so
 * later calls skip reflection. Anything thrown along the way is rethrown unchecked.
 */
package app.crash;

import android.os.Build;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class MainExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    // Holds this until the reflective lookup has run, then the found method or null.
    private volatile Object _preHandler = this;

    public MainExceptionHandler() {
        // Registering under CoroutineExceptionHandler.Key lets a coroutine context find this
        // element as its exception handler.
        super(CoroutineExceptionHandler.Key);
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        try {
            // Only API 26 and 27 are handed to the platform's pre-handler.
            if (Build.VERSION.SDK_INT < 26 || Build.VERSION.SDK_INT >= 28) {
                return;
            }

            Object cached = _preHandler;
            Method getHandler;
            // Any cached value other than this means the lookup already ran, and a cached null
            // means no handler is called.
            if (cached != this) {
                getHandler = (Method) cached;
            } else {
                Method method = null;
                try {
                    Method found = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                    // Only a public static method is kept, because it is invoked below with a null
                    // receiver.
                    if (Modifier.isPublic(found.getModifiers()) && Modifier.isStatic(found.getModifiers())) {
                        method = found;
                    }
                } catch (Throwable ignored) {
                    method = null;
                }
                _preHandler = method;
                getHandler = method;
            }

            Object handler = getHandler != null ? getHandler.invoke(null) : null;
            if (handler instanceof Thread.UncaughtExceptionHandler) {
                Thread.UncaughtExceptionHandler uncaughtHandler = (Thread.UncaughtExceptionHandler) handler;
                uncaughtHandler.uncaughtException(Thread.currentThread(), exception);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Throws the given throwable unchanged; the unchecked cast to T lets checked exceptions pass
     * without a throws clause, and the return type lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
