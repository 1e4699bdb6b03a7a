/*
 * Fetches a single channel by its string id through AbsoluteApi.getChannel.
 */
package data.epg

import no.midedex.api.AbsoluteApi

class ChannelFetcher(private val channelId: String) {
    suspend fun fetch(api: AbsoluteApi) = api.getChannel(channelId)
}
