/*
 * Episode picker inside the player. It shares the PlayerViewModel's active sub view with
 * EpisodesButton and is shown only while that value is MORE_EPISODES. A click on a different
 * episode with a details link hands that link to the player, which then changes now playing.
 */
package no.midedex.app.localplayer.meta.vod

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.strimmobile.R
import kotlinx.coroutines.launch
import app.logging.Logger3
import no.midedex.api.models.links.ResourceLink
import no.midedex.api.models.title.Title
import no.midedex.app.episodes.EpisodeSelector
import no.midedex.app.localplayer.PlayerViewModel
import no.midedex.player.Playable
import no.midedex.player.Player
import no.midedex.ui.view.hide
import no.midedex.ui.view.show
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Episode picker inside the player. Picking an episode loads it into the player's now playing,
 * so the player switches to it.
 */
class PlayerEpisodeSelector : EpisodeSelector() {
    private val playerModel: Player by inject()
    private val episodesViewModel: PlayerViewModel by sharedViewModel()

    /**
     * The list starts scrolled to the episode that is playing, or to no episode when now playing
     * is not VOD.
     */
    override fun initiallyScrolledEpisode(): Title? = (playerModel.nowPlaying.value as? Playable.VOD)?.title

    override fun onEpisodeClick(title: Title) {
        val current = (playerModel.nowPlaying.value as? Playable.VOD)?.title
        // Comparing ids means picking the current episode does nothing, and a non-VOD now playing
        // never matches.
        if (title.id == current?.id) {
            return // It's already playing
        }

        val detailsHref = title._links.details?.href

        // Without a details link the player has nothing to load, so the user sees a generic error
        // and the asset id is logged.
        if (detailsHref == null) {
            Toast.makeText(requireContext(), R.string.unexpected_error, Toast.LENGTH_LONG).show()
            Logger3.apply {
                errorMessage("Asset-ID: ${title.id}")
                error(
                    "Episode was missing details link. Episode click handler should only be " +
                            "invoked for playable episodes, which are expected to have details links"
                )
            }
            return
        }

        // changeNowPlayingEpisode runs in lifecycleScope, so it is cancelled if this fragment is
        // destroyed first.
        lifecycleScope.launch {
            playerModel.changeNowPlayingEpisode(ResourceLink(detailsHref))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any value other than MORE_EPISODES, including null, hides the picker.
        episodesViewModel.activeSubView.observe(viewLifecycleOwner) {
            if (it == ActiveSubView.MORE_EPISODES) {
                view.show()
            } else {
                view.hide()
            }
        }
    }
}
