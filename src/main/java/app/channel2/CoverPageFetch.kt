/*
 * Issues the channel-details request through the source's api.get under the tag
 * "ChannelCoverPageRepository". Each RequestStatus is reported to the callback, and the nullable
 * channel that get yields is returned.
 */
package app.channel2

import no.midedex.api.RequestStatus
import kotlinx.coroutines.CoroutineScope
import no.midedex.api.models.epg.TVChannel

internal class CoverPageFetch(
    private val source: ChannelSource,
    private val callback: (RequestStatus<TVChannel>) -> Unit,
    private val channelId: Int,
) : suspend (CoroutineScope) -> TVChannel? {
    override suspend operator fun invoke(scope: CoroutineScope): TVChannel? =
        source.api.get(
            "ChannelCoverPageRepository",
            callback,
            ChannelDetailsFetch(channelId),
        )
}
