/*
 * A media item for a TV channel whose identity is its channel id alone.
 */
package player

import no.midedex.api.models.epg.TVChannel

class ChannelItem(val channel: TVChannel) : MediaItem() {
    /**
     * Equality ignores every channel field except channelId, and hashCode uses the same key.
     */
    override fun equals(other: Any?): Boolean = other is ChannelItem && this.channel.channelId == other.channel.channelId
    override fun hashCode(): Int = channel.channelId.hashCode()
    override fun toString(): String = "${channel.channelId} - ${channel.serviceName}"
}
