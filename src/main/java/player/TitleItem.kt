/*
 * A media item for a title, identified only by title id.
 */
package player

import no.midedex.api.models.title.Title

class TitleItem(val title: Title) : MediaItem() {
    override fun equals(other: Any?): Boolean {
        if (other !is TitleItem) return false
        // Two items with the same title id are equal even if other fields differ, and hashCode
        // matches this.
        return this.title.id == other.title.id
    }

    override fun hashCode(): Int = title.id.hashCode()

    override fun toString(): String = title.id + " - " + title.displayName
}
