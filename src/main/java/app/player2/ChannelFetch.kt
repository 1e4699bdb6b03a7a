package app.player2

import no.midedex.api.ChannelApi

/**
 * The API is not stored here: it is passed in through a bound invoke reference, and the wrapper
 * supplies the ChannelApi for each call.
 */
class ChannelFetch
/**
 * Fetches a single channel.
 *
 * @param channelId The unique identifier of the channel to fetch.
 */
    (
    private val channelId: Int
)

{
    /**
     * Requests the channel from the given ChannelApi.
     *
     * @param channelApi The API used for the request.
     */
    suspend operator fun invoke(channelApi: ChannelApi) =
        channelApi.getChannel(
            channelId
        )
}
