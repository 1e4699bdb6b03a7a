/*
 * Shows a button that opens a styled dialog of the player's audio tracks and forwards the user's
 * pick to the player as a SetAudio action. The track list and the currently enabled track are read
 * again on every click, so the dialog shows the player's state at that moment.
 */
package no.midedex.app.localplayer.controls

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import no.midedex.app.R
import no.midedex.app.databinding.PlayerMenuAudioTrackButtonBinding
import no.midedex.exoplayer.ExoPlayerUtils
import no.midedex.player.Player
import no.midedex.player.PlayerAction
import no.midedex.ui.fragment.Option
import no.midedex.ui.fragment.showStyledOptionsDialog
import org.koin.android.ext.android.inject
import java.util.Locale

class AudioTrackButton : Fragment(R.layout.player_menu_audio_track_button) {

    /**
     * Koin resolves this lazily, on first use inside the click listener.
     */
    private val player: Player by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = PlayerMenuAudioTrackButtonBinding.bind(view)

        binding.languageButton.setOnClickListener {

            // Tracks without a language are filtered out first, which keeps the later !! from
            // throwing, and a null track list yields an empty option list; each label joins the
            // language's display name with the channel description.
            showStyledOptionsDialog(
                R.string.audio_track,
                player.audioTracks.value?.filter { it.language != null }?.map { track ->
                    Option(
                        track.id,
                        Locale(track.language!!).displayName.capitalize(Locale.getDefault()) + ", " + ExoPlayerUtils.buildAudioChannelString(
                            requireContext(),
                            track
                        )
                    )
                } ?: emptyList(),
                player.audioTracks.value?.firstOrNull { it.enabled }?.id ?: "",
                viewLifecycleOwner.lifecycleScope,
                R.layout.checked_text_view,
                R.style.Dialog_Options,
                onSelect = { option ->
                    player.setPlayerAction(PlayerAction.SetAudio(option))
                }
            )
        }
    }
}
