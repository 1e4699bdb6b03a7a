package no.midedex.testing

import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper (answers from the stand-ins come on other threads), then asks [done], until it holds, for at
 * most [timeoutMillis]; [done] may act (a tap) and is asked again after the next run of the looper.
 */
fun idleUntil(timeoutMillis: Long = 30_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (done()) return
        Thread.sleep(50)
    }
}
