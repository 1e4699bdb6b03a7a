/*
 * Updates one MutableState from a callback value. Depending on mode, it sets a focus flag, runs a
 * stored lambda, toggles a Boolean, stores a string, latches loading, or tracks active or finished
 * playback.
 */
package app.swimlane

import androidx.compose.runtime.MutableState
import focus.FocusInfo
import no.midedex.api.RequestStatus
import player.PlaybackFinished
import player.PlaybackState

// Shared callback class; the mode selects how the incoming value updates the state.
class StateUpdater(
    @JvmField val mode: Int,
    @JvmField val state: MutableState<Any?>,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val focusInfo = p1 as FocusInfo
                state.value = focusInfo.hasFocus
            }
            // The state holds a nullable lambda, and if it is null, nothing runs.
            1 -> (state.value as (() -> Unit)?)?.invoke()
            2 -> (state.value as (() -> Unit)?)?.invoke()
            3 -> state.value = !(state.value as Boolean)
            4 -> state.value = p1 as String
            // This mode only ever sets true, and any other status leaves the value unchanged.
            5 -> if (p1 is RequestStatus.Loading) {
                state.value = true
            }
            6 -> {
                val playbackState = p1 as PlaybackState?
                state.value = when (playbackState) {
                    // A null state or any other PlaybackState gives false.
                    PlaybackState.BUFFERING, PlaybackState.PLAYING, PlaybackState.PAUSED -> true
                    else -> false
                }
            }
            7 -> if (p1 is PlaybackFinished) {
                state.value = false
            }
            else -> state.value = p1
        }
    }
}
