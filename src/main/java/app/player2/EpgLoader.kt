/*
 * Suspend function object that requests the EPG for the channel carried by a successful status,
 * using the current date as formatted by DateUtils2 at the moment of the call.
 */
package app.player2

import java.util.Date
import no.midedex.api.ChannelApi
import no.midedex.api.RequestStatus
import no.midedex.api.models.epg.TVChannel
import app.time.DateUtils2

class EpgLoader(
    val status: RequestStatus<*>,
) : suspend (ChannelApi) -> Any? {
    override suspend fun invoke(api: ChannelApi): Any? {
        // Throws ClassCastException unless status is a Success that wraps a TVChannel.
        val channelId = ((status as RequestStatus.Success<*>).data as TVChannel).channelId
        val formatDate = DateUtils2.formatDate(Date())
        return api.getEpgForChannel(channelId, formatDate)
    }
}
