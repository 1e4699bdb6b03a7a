/*
 * Holds one shared string constant, "OFF", named SUBTITLE_OFF_KEY.
 */
package no.midedex.ui.trackselection

object TrackSelectionConstants {

    const val SUBTITLE_OFF_KEY = "OFF"
}
