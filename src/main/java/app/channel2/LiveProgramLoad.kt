/*
 * Refreshes the displayed program after a wait. It suspends for the given interval, then writes
 * the channel's live program at the clock's current time into titleState, which recomposes every
 * reader of that state.
 */
package app.channel2

import androidx.compose.runtime.MutableState
import app.compose.ClockHolder
import app.time.Clock
import app.time.Seconds
import app.time.delay
import kotlinx.coroutines.CoroutineScope
import no.midedex.api.models.epg.TVChannel
import no.midedex.api.models.title.Title

internal class LiveProgramLoad(
    private val interval: Seconds,
    private val titleState: MutableState<Title?>,
    private val channel: TVChannel,
    private val config: ClockHolder,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        delay(interval)
        // The cast throws if config.clock is not a Clock.
        titleState.value = channel.currentLiveProgram((config.clock as Clock).now())
    }
}
