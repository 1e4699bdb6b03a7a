/*
 * Coroutine job that asks the view model for a channel and an optional start time, then passes
 * them to onChannelSelected, dropping the start unless keepSelection is set.
 */
package app.epg3

import app.card.ChannelGuideViewModel
import app.time.EpochSeconds
import kotlinx.coroutines.CoroutineScope
import no.midedex.api.models.epg.TVChannel

class ChannelSelectJob(
    private val viewModel: ChannelGuideViewModel,
    private val onChannelSelected: (TVChannel, EpochSeconds?) -> Unit,
    private val keepSelection: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val skipSet = viewModel.loadChannelWithStart()
        // When loadChannelWithStart returns null, nothing is reported. The scope argument is never
        // used.
        if (skipSet != null) {
            finishChannelSelect(skipSet)
        }
    }

    private fun finishChannelSelect(pair: Pair<TVChannel, EpochSeconds?>) {
        val channel = pair.first
        val start = pair.second
        // The start passes through only when keepSelection is true and it is non-null; otherwise
        // the callback gets null.
        val resolved = if (start == null || !keepSelection) null else start
        onChannelSelected(channel, resolved)
    }
}
