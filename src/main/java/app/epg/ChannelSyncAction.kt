/*
 * Emits channel lists to a flow collector in up to two steps. In STB-only mode it first emits the
 * stored channels that have an STB number, rebuilt as TVChannelShallow. It then always asks
 * ChannelRepository for a network load and emits that list when it is not null, which also
 * refreshes the stored rows. When not in STB-only mode, or when no stored STB channels exist, only
 * the network result can be emitted.
 */
package app.epg

import kotlinx.coroutines.flow.FlowCollector
import no.midedex.api.models.common.Tracking
import no.midedex.api.models.epg.TVChannelLinks
import no.midedex.api.models.epg.TVChannelShallow
import no.midedex.api.models.links.ResourceLink

class ChannelSyncAction(
    private val stbOnly: Boolean,
    private val repository: ChannelRepository,
) {
    suspend operator fun invoke(scope: FlowCollector<List<TVChannelShallow>>) {
        if (stbOnly) {
            // stored channels that have an STB number (stbId >= 0)
            val stbChannels = repository.dao.getStbChannels()
            // An empty stored list becomes null, so nothing is emitted for it.
            val channels = if (stbChannels.isNotEmpty()) stbChannels else null
            if (channels != null) {
                val result = (channels).map { channel ->
                    TVChannelShallow(
                        channelId = channel.id.toInt(),
                        stbId = channel.stbId,
                        serviceName = channel.name,
                        serviceId = channel.serviceId,
                        colorCode = channel.colorCode,
                        subscription = channel.subscription,
                        isFavorite = channel.isFavorite,
                        isExternal = channel.isExternal,
                        tracking = Tracking(channel.elementId ?: channel.id.toString(),
                            channel.elementName ?: channel.name
                        ), TVChannelLinks(
                            null,
                            null,
                            channel.logoPack?.let { ResourceLink(it) },
                            ResourceLink(channel.placeholderImageUrl),
                            ResourceLink(channel.playDashUrl),
                        )
                    )
                }
                scope.emit(result)
            }
        }

        // A null result from loadChannels emits nothing, so the collector keeps only the stored
        // list, if one was sent.
        repository.loadChannels()?.let { scope.emit(it) }
    }
}
