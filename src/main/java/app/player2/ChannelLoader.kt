/*
 * Suspend function object that calls ChannelApi.getChannel with the stored channelId.
 */
package app.player2

import no.midedex.api.ChannelApi

class ChannelLoader(
    val channelId: Int,
) : suspend (ChannelApi) -> Any? {
    override suspend fun invoke(api: ChannelApi): Any? =
        api.getChannel(channelId)
}
