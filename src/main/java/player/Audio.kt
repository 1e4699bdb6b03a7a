/*
 * Describes one audio track, with nullable language, codec, bitrate and channel count.
 */
package player

data class Audio(
    val id: String,
    val language: String?,
    val enabled: Boolean,
    val bitrate: Int,
    val codec: String,
    val channels: Int
)
