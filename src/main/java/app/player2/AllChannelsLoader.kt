/*
 * Suspend function object that returns whatever ChannelApi.getChannels yields for the given API.
 */
package app.player2

import no.midedex.api.ChannelApi

class AllChannelsLoader : suspend (ChannelApi) -> Any? {
    override suspend fun invoke(api: ChannelApi): Any? =
        api.getChannels()
}
