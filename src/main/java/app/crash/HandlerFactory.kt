/*
 * Creates Handlers whose messages are asynchronous, so sync barriers do not hold them back, and at
 * load builds one for the main looper as a coroutine dispatcher.
 */
package app.crash

import android.annotation.SuppressLint
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Method
import kotlinx.coroutines.android.asCoroutineDispatcher

@JvmField
val Default: Int = 0

// Built once for the main looper when this file is loaded; a failure leaves it null
private val mainLooperHandler: kotlinx.coroutines.android.HandlerDispatcher? =
    runCatching { createHandler(Looper.getMainLooper()).asCoroutineDispatcher() }.getOrNull()

@Volatile
private var choreographer: Choreographer? = null

@SuppressLint("DiscouragedPrivateApi", "PrivateApi")
fun createHandler(looper: Looper): Handler {
    if (Build.VERSION.SDK_INT >= 28) {
        // On API 28 and up the static createAsync is looked up and called by reflection, with null
        // as the receiver.
        val method: Method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
        val invoke = method.invoke(null, looper) as Handler
        return invoke
    }
    try {
        val declaredConstructor = Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType);
        // Older releases use the hidden constructor whose true argument asks for asynchronous
        // messages; only NoSuchMethodException leads to the plain, synchronous Handler below.
        return declaredConstructor.newInstance(looper, null as Handler.Callback?, true) as Handler
    } catch (e: NoSuchMethodException) {
        return Handler(looper)
    }
}
