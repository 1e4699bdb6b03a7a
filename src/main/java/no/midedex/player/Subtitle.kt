/*
 * Holds one subtitle track's id, optional language and enabled flag as a Track.
 */
package no.midedex.player

data class Subtitle(override val id: String, override val language: String?, override val enabled: Boolean) : Track
