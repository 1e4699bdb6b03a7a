/*
 * Builds the callback that opens the cast options dialog for audio tracks or subtitles. It reads
 * the track lists and the current selection from the controller's castViewModel. It passes them to
 * showOptionsDialog with an action object that applies the user's choice.
 */
package chromecast

import android.content.Context
import callback.ActionCallback
import callback.ComposableLambdaWithParam
import app.cast.CastPlaybackController
import compose.getLanguageName
import app.home.Option
import no.midedex.app.R
import seekbar.SeekBarTimeLabelCollector
import seekbar.SelectAudioTrackAction

/**
 * A kind of 0 selects the audio dialog, and any other value selects the subtitle dialog.
 */
class OptionsDialogLambda(
    val viewModel: CastPlaybackController?,
    val context: Context,
    val showOptionsDialog: ComposableLambdaWithParam,
    val kind: Int,
): ActionCallback {

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // Nothing is shown when there is no controller or when the track list has no value
                // yet.
                viewModel?.let { playbackController ->
                    with(playbackController.castViewModel) {
                        audioTracks.value?.let { tracks ->
                            showOptionsDialog(
                                R.string.cast_options_audio,
                                tracks.map { Option(it.id, context.getLanguageName(it.language)) },
                                audioTrack.value?.id ?: "",
                                SelectAudioTrackAction(
                                    playbackController,
                                    audioTrack.value,
                                    null,
                                )
                            )
                        }
                    }
                }
            }
            else -> {
                viewModel?.let { playbackController ->
                    with(playbackController.castViewModel) {
                        // Mirrors the audio branch, but uses subtitles, textTrack and a
                        // SeekBarTimeLabelCollector as the selection action.
                        subtitles.value?.let { tracks ->
                            showOptionsDialog(
                                R.string.cast_options_subtitles,
                                tracks.map { Option(it.id, context.getLanguageName(it.language)) },
                                textTrack.value?.id ?: "",
                                SeekBarTimeLabelCollector(
                                    playbackController,
                                    textTrack.value,
                                    null,
                                )
                            )
                        }
                    }
                }
            }
        }
        // The callback returns Unit whether or not a dialog was shown.
        return Unit
    }
}
