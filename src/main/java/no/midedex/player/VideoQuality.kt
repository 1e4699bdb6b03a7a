/*
 * Describes one selectable video quality, with AUTOMATIC as the sentinel id.
 */
package no.midedex.player

data class VideoQuality(val id: Int, val height: Int, val width: Int, val bandwidth: Long, val selected: Boolean)
const val AUTOMATIC = -1
