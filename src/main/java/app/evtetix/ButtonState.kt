/*
 * Pairs a playback availability with button text and an optional drawable icon.
 */
package app.evtetix

import androidx.annotation.DrawableRes

data class ButtonState(val state: PlaybackAvailability, val text: String, @param:DrawableRes val icon: Int?)
