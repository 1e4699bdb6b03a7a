/*
 * Detects drift between the local clock and server time: each onTimeDifferentFromServerTime call
 * launches a coroutine that fetches the server Date, compares it with AlarmScheduler.now(), and
 * calls back on the main dispatcher only when the absolute gap reaches five minutes; a failed
 * fetch ends the check silently.
 */
package no.midedex.api.time

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.time.AlarmScheduler
import app.time.CoroutineScopeProvider
import app.time.EpochMillis
import app.time.Milliseconds
import app.time.Minutes
import app.time.Seconds
import no.midedex.utils.DefaultDispatcherProvider
import java.util.Date
import kotlin.coroutines.CoroutineContext

class ClockUtil(
    private val timeApi: TimeApi,
    private val clock: AlarmScheduler,
    private val dispatcherProvider: CoroutineScopeProvider = DefaultDispatcherProvider()
) : CoroutineScope {
    /**
     * SupervisorJob keeps one failed check from cancelling this scope or later checks; launch
     * swaps Default for the provider's IO dispatcher.
     */
    override val coroutineContext: CoroutineContext =
        Dispatchers.Default + SupervisorJob() + CoroutineName(ClockUtil::class.java.name)

    private val threshold = Minutes(5).toMilliseconds()

    // Returns null when the server time could not be fetched
    private suspend fun fetchTime(): EpochMillis? {
        return try {
            val date: Date = timeApi.getTime()
            return EpochMillis(date)
        } catch (e: Exception) {
            null
        }
    }

    // Calls back on the main dispatcher when the local clock is off from the server by at least the threshold
    fun onTimeDifferentFromServerTime(callback: (Seconds) -> Unit) {
        launch(dispatcherProvider.io()) {
            val serverTime = fetchTime()
            if (serverTime != null) {
                // The absolute value treats a clock ahead or behind alike: local 10:07:00 against
                // server 10:00:00, or the reverse, both give seven minutes and pass the threshold.
                val delta = (clock.now() - serverTime).let { Milliseconds(kotlin.math.abs(it.millis)) }

                if (delta >= threshold) {
                    withContext(dispatcherProvider.main()) {
                        callback(delta.toSeconds())
                    }
                }
            }
        }
    }
}
