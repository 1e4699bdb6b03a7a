/*
 * Returns an option handler that posts the option's key to the button's player controller, as a
 * text track selection for kind 0 and as an audio selection for any other kind.
 */
package app.compose.content

import app.home.Option
import player.BasePlayerController
import player.SetAudio
import app.playback.SetTextTrack
import no.midedex.app.localplayer.controls.TextTrackButton

// The kind selects which of the bundled lambdas is produced.
fun TextTrackOptionHandler(button: TextTrackButton, kind: Int): (Option) -> Unit = { option ->
    when (kind) {
        0 -> (button.trackSource.value as BasePlayerController).postEvent(SetTextTrack(option.key))
        else -> (button.trackSource.value as BasePlayerController).postEvent(SetAudio(option.key))
    }
}
