/*
 * Wraps the fetch in a cold flow and passes each emitted item, with the channel and date, to
 * onProgramsLoaded.
 */
package app.card

import java.util.Date
import kotlinx.coroutines.flow.flow
import no.midedex.api.models.epg.TVChannelShallow

suspend fun LoadChannelProgramsContinuation(
    viewModel: ChannelGuideViewModel,
    channel: TVChannelShallow,
    date: Date,
) {
    flow<Any?> {
        FetchChannelProgramsContinuation(viewModel, channel, date, this)
    }.collect { viewModel.onProgramsLoaded(channel, date, it) }
}
