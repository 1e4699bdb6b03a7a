package app.channel2

import no.midedex.api.ContentSearchApi
import no.midedex.api.models.epg.TVChannel

/**
 * Loads details for one channel id and suspends until the API call returns.
 */
internal class ChannelDetailsFetch(
    private val channelId: Int,
) : suspend (ContentSearchApi) -> TVChannel {
    override suspend operator fun invoke(api: ContentSearchApi): TVChannel =
        api.channelDetails(channelId)
}
