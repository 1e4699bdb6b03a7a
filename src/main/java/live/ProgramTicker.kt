package live

import androidx.compose.runtime.MutableState
import app.channel2.LiveProgramLoad
import app.compose.ClockHolder
import app.time.Clock
import app.time.Seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import no.midedex.api.models.epg.TVChannel
import no.midedex.api.models.title.Title

/** Keeps a channel's programme-on-now state current: it is swapped when the programme ends. */
class ProgramTicker(private val clock: Clock) {

    /**
     * Waits until the programme in [state] ends (5 s when none is on) and then puts the programme
     * on air at that time into [state].
     */
    fun schedule(scope: CoroutineScope, state: MutableState<Title?>, channel: TVChannel) {
        val now = clock.now().millis
        val left = state.value?.broadcastTimeEnd?.time?.minus(now)?.takeIf { it > 0 }
        val interval = Seconds(left?.let { it / 1000 + 1 } ?: 5)
        scope.launch { LiveProgramLoad(interval, state, channel, ClockHolder(clock)).invoke(this) }
    }
}
