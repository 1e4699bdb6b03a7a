/*
 * Streams a channel's programs for a date into the given collector, but only when the cached grids
 * have no entry with that transmission date or the channel is live at that date. Otherwise it
 * emits nothing.
 */
package app.card

import app.logging.Logger3
import app.time.DateUtils2
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import no.midedex.api.models.epg.TVChannelShallow

suspend fun FetchChannelProgramsContinuation(
    viewModel: ChannelGuideViewModel,
    channel: TVChannelShallow,
    date: Date,
    collector: FlowCollector<Any?>,
) {
    val refresh = viewModel.isChannelLiveAt(channel, date)
    val gridPrograms = viewModel.channelPrograms[channel.channelId]
    val existingProgram = gridPrograms?.find {
        it.transmissionDate == DateUtils2.format2(date)
    }
    // True when nothing for this channel and date is cached yet.
    val missingFromCache = existingProgram == null

    Logger3.debugMessage(
        "Fetch programs for channel ${channel.serviceId}/${channel.serviceName} - useCache=$missingFromCache/ refresh=$refresh",
    )

    if (missingFromCache || refresh) {
        // The missing flag goes in as the repository's first argument and the live flag as
        // refresh. Loading runs on IO, while emission stays in the caller's context.
        viewModel.repository.loadPrograms(missingFromCache, channel, date, refresh)
            .flowOn(Dispatchers.IO)
            .collect { collector.emit(it) }
    }
}
