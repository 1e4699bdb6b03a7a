package no.midedex.app.localplayer.meta.vod

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.strimmobile.R
import episodes.EpisodesViewModel
import episodeui.EpisodeState
import extensions.hide
import extensions.show
import kotlinx.coroutines.launch
import app.logging.Logger
import no.midedex.api.ApiWrapper
import no.midedex.api.Qualifiers
import no.midedex.api.models.title.Title
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import playback.DataState
import playback.VodAssetViewModel
import selector.EpisodeSelectorFragment

/**
 * Episode picker inside the player. Picking an episode loads it into the shared VodAssetViewModel,
 * so the player switches to it.
 */
class PlayerEpisodeSelector : EpisodeSelectorFragment() {
    private val playerModel: VodAssetViewModel by inject()
    private val episodesViewModel: EpisodesViewModel by sharedViewModel()
    private val apiWrapper: ApiWrapper by inject(Qualifiers.ABSOLUTE_API)

    /**
     * Null until the playing title has loaded.
     */
    override fun getCurrentTitle(): Title? = (playerModel.asset.title.value as? DataState.Loaded)?.data

    override fun onTitleSelected(title: Title) {
        val current = (playerModel.asset.title.value as? DataState.Loaded)?.data
        // Picking the episode that is already playing does nothing, so it is not reloaded.
        if (title.id == current?.id) {
            return // It's already playing
        }

        val detailsHref = title._links.details?.href

        // Without a details link the episode cannot be loaded. The user sees a generic error, and
        // the asset ID is reported.
        if (detailsHref == null) {
            Toast.makeText(requireContext(), R.string.unexpected_error, Toast.LENGTH_LONG).show()
            Logger.apply {
                addContext("Asset-ID: ${title.id}")
                reportError(
                    "Episode was missing details link. Episode click handler should only be " +
                            "invoked for playable episodes, which are expected to have details links"
                )
            }
            return
        }

        // Runs in lifecycleScope, so the load is cancelled if this fragment is destroyed.
        lifecycleScope.launch {
            playerModel.loadAsset(apiWrapper, detailsHref)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The selector is visible only while the episode list is expanded.
        episodesViewModel.episodesState.observe(viewLifecycleOwner) {
            if (it == EpisodeState.MORE_EPISODES) {
                view.show()
            } else {
                view.hide()
            }
        }
    }
}
