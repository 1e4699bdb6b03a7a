package no.midedex.app.localplayer.controls

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import java.util.Locale
import no.midedex.app.R
import no.midedex.app.databinding.PlayerMenuTextTrackButtonBinding
import no.midedex.player.Player
import no.midedex.player.PlayerAction
import no.midedex.ui.fragment.Option
import no.midedex.ui.fragment.showStyledOptionsDialog
import org.koin.android.ext.android.inject

/**
 * Lets the user pick a subtitle track, as AudioTrackButton does for audio.
 */
class TextTrackButton : Fragment(R.layout.player_menu_text_track_button) {

    private val player: Player by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = PlayerMenuTextTrackButtonBinding.bind(view)

        // Tracks are read on each click. Tracks without a language are left out.
        binding.languageButton.setOnClickListener {
            showStyledOptionsDialog(
                R.string.subtitle_track,
                player.subtitles.value?.filter { it.language != null }?.map { track ->
                    Option(track.id, Locale(track.language!!).getDisplayName(Locale.getDefault()))
                } ?: emptyList(),
                player.subtitles.value?.firstOrNull { it.enabled }?.id ?: "",
                viewLifecycleOwner.lifecycleScope,
                R.layout.checked_text_view,
                R.style.Dialog_Options,
                onSelect = { option ->
                    player.setPlayerAction(PlayerAction.SetSubtitle(option))
                }
            )
        }
    }
}
