/*
 * Models something castable as either an on-demand title or a live channel, with equality decided
 * by the wrapped item's id rather than by every field.
 */
package no.midedex.chromecast.models

import no.midedex.api.models.epg.TVChannel
import no.midedex.api.models.title.Title

sealed class Playable() {
    data class VOD(val title: Title): Playable() {
        override fun equals(other: Any?): Boolean {
            if (other !is VOD) return false
            // Two VOD values are equal whenever their title ids match, even if other title fields
            // differ.
            return this.title.id == other.title.id
        }

        override fun hashCode(): Int {
            return title.hashCode();
        }
    }
    data class Live(val channel: TVChannel): Playable() {
        override fun equals(other: Any?): Boolean {
            if (other !is Live) return false
            // Live values compare by channel id alone.
            return this.channel.channelId == other.channel.channelId
        }

        override fun hashCode(): Int {
            return channel.hashCode();
        }
    }
}
