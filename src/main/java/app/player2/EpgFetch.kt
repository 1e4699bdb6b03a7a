package app.player2

import app.time.DateUtils2
import java.util.Date
import no.midedex.api.ChannelApi
import no.midedex.api.RequestStatus
import no.midedex.api.models.epg.TVChannel

/**
 * Fetches the Electronic Program Guide (EPG) schedule for a channel
 * after the channel's basic information has been successfully retrieved.
 *
 * @param channelResult The result of the previous channel fetch request.
 */
class EpgFetch(
    private val channelResult: RequestStatus<TVChannel>

)
{

    /**
     * Executes the network call for EPG data.
     * The channel result is expected to be a success.
     *
     * @param channelApi The API used for the request.
     */
    suspend operator fun invoke(channelApi: ChannelApi) =
        channelApi.getEpgForChannel(
            // Use the ID from the successfully fetched channel object.
            (channelResult as RequestStatus.Success).data.channelId,
            // Use the current date formatted as needed by the API.
            DateUtils2.formatDate(Date())
        )
}
