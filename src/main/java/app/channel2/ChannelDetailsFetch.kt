/*
 * Holds a channel id and, when invoked with a ContentSearchApi, fetches that channel's details
 * from it.
 */
package app.channel2

import no.midedex.api.ContentSearchApi
import no.midedex.api.dtoModels.epg.DTOTVChannel

internal class ChannelDetailsFetch(
    private val channelId: Int,
) : suspend (ContentSearchApi) -> DTOTVChannel {
    override suspend operator fun invoke(api: ContentSearchApi): DTOTVChannel =
        api.channelDetails(channelId)
}
