package progress

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import kotlinx.coroutines.delay
import no.midedex.api.models.card.ScheduledState
import kotlin.time.Duration

/** Time left of a broadcast, in minutes. */
class Remaining(val minutes: Long) {
    /** For example "1 t 5 min" for 65 minutes, "40 min" for 40. */
    fun format(context: Context): String =
        if (minutes >= 60) "${minutes / 60} t ${minutes % 60} min" else "$minutes min"
}

/** How far a broadcast has come: [fraction] of it has passed and [remaining] is left (null when its times are not known). */
class ScheduleProgress(val remaining: Remaining?, val fraction: Double)

/** The progress of [state]'s period (from .. to), recomputed every [interval]. */
@Composable
fun rememberScheduleProgress(state: ScheduledState?, interval: Duration): State<ScheduleProgress> =
    produceState(progressOf(state), state, interval) {
        while (true) {
            value = progressOf(state)
            delay(interval)
        }
    }

private fun progressOf(state: ScheduledState?): ScheduleProgress {
    val from = state?.from?.time
    val to = state?.to?.time
    if (from == null || to == null || to <= from) return ScheduleProgress(null, 0.0)
    val now = System.currentTimeMillis().coerceIn(from, to)
    return ScheduleProgress(Remaining((to - now) / 60_000), (now - from).toDouble() / (to - from))
}
