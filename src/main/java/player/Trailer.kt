/*
 * A trailer media item carrying its own streaming protocol and name. Its identity is its id alone.
 */
package player

import no.midedex.api.models.StreamingProtocol

class Trailer(
    val streamingProtocol: StreamingProtocol,
    val id: String,
    val name: String
) : MediaItem() {
    override fun equals(other: Any?): Boolean {
        if (other !is Trailer) return false
        // streamingProtocol and name play no part in equality, which matches hashCode.
        return this.id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String = "Trailer(streamingProtocol=$streamingProtocol, id=$id, name=$name)"
}
