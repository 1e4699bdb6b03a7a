/*
 * Models what the player can be asked to play: an on-demand title, a live channel or a trailer.
 * Each case overrides equality and hashing to compare one identifier, so values differing in other
 * fields still count as equal in sets and maps. Live also finds programs on its channel by
 * playback time or by neighbouring position in broadcast order.
 */
package no.midedex.player

import no.midedex.api.models.StreamingProtocol
import no.midedex.api.models.epg.TVChannel
import no.midedex.api.models.title.Title

sealed class Playable {
    data class VOD(val title: Title, val hasWorkingSubtitles: Boolean = true) : Playable() {
        /**
         * Only title.id is compared, so hasWorkingSubtitles does not affect equality.
         */
        override fun equals(other: Any?): Boolean {
            return if (other !is VOD) {
                false
            } else {
                title.id == other.title.id
            }
        }

        override fun hashCode(): Int {
            return title.id.hashCode()
        }

        override fun toString(): String {
            return "${title.id} - ${title.displayName}"
        }
    }

    data class Live(val channel: TVChannel) : Playable() {
        override fun equals(other: Any?): Boolean {
            return if (other !is Live) {
                false
            } else {
                channel.channelId == other.channel.channelId
            }
        }

        override fun hashCode(): Int {
            return channel.channelId.hashCode()
        }

        override fun toString(): String {
            return "${channel.channelId} - ${channel.serviceName}"
        }

        fun getNextTitle(title: Title): Title? {
            return getTitleAdjacentToTitle(title, 1)
        }

        fun getPreviousTitle(title: Title): Title? {
            return getTitleAdjacentToTitle(title, -1)
        }

        fun getCurrentlyPlayingTitle(moment: PlayerMoment.Live): Title? {
            // Both bounds are strict, so a time exactly at a program's start or end matches
            // nothing; with overlapping programs the first in list order wins.
            return channel.programs.find {
                moment.currentTime.toMillis().value > it.broadcastedTime.time &&
                        moment.currentTime.toMillis().value < it.broadcastTimeEnd.time
            }
        }

        // Looks up the title's index and returns the title at the given offset in broadcast order.
        private fun getTitleAdjacentToTitle(title: Title, relativePosition: Int): Title? {
            // Sorted on every call rather than relying on the stored order of channel.programs.
            val sortedPrograms = channel.programs.sortedBy { it.broadcastedTime }
            val currentPositionInList = sortedPrograms.indexOfFirst { it.id == title.id }
            if (currentPositionInList == -1) return null
            // Falling off either end, e.g. index 4 + 1 in a five-item list, makes getOrNull return
            // null.
            val targetPositionInList = currentPositionInList + relativePosition
            return sortedPrograms.getOrNull(targetPositionInList)
        }
    }

    data class Trailer(
        val streamingProtocol: StreamingProtocol,
        val id: String,
        val name: String,
    ) : Playable() {
        /**
         * Only id is compared; streamingProtocol and name are ignored.
         */
        override fun equals(other: Any?): Boolean {
            return if (other !is Trailer) {
                false
            } else {
                id == other.id
            }
        }

        override fun hashCode(): Int {
            return id.hashCode()
        }
    }
}
