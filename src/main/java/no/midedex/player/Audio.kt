/*
 * An audio Track that also carries its bitrate and codec.
 */
package no.midedex.player

data class Audio(
    override val id: String,
    override val language: String?,
    override val enabled: Boolean,
    val bitrate: Int,
    val codec: String
) : Track
