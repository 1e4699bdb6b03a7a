/*
 * Shows the cover page's episode list only while the shared cover-page state is MORE_EPISODES, and
 * routes each episode tap to one outcome. Taps are checked in order: sign-in, external asset
 * handoff, casting when a cast route is selected, and otherwise navigation to the local player.
 * Casting first asks determineIfStartOver, then casts either from zero or from saved progress, and
 * a failed cast request shows a short toast.
 */
package no.midedex.app.coverpage.episodes

import android.os.Bundle
import android.view.View
import android.widget.Toast

import no.midedex.api.models.title.Title
import no.midedex.app.R
import no.midedex.app.authentication.MobileAuthenticator
import no.midedex.app.chromecast.determineIfStartOver
import no.midedex.app.episodes.EpisodeSelector
import no.midedex.app.localplayer.LocalPlayer
import no.midedex.apphopping.ExternalAssetViewModel
import no.midedex.chromecast.Chromecast
import no.midedex.chromecast.models.CastRequestStatus
import no.midedex.chromecast.routeSelected
import no.midedex.ui.coverpage.CoverPageUIState
import no.midedex.ui.coverpage.CoverPageViewModel
import no.midedex.ui.utils.navigateSafe
import no.midedex.ui.view.hide
import no.midedex.ui.view.show
import no.midedex.utils.asSeconds

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class CoverPageEpisodeSelector : EpisodeSelector() {
    private val coverPageViewModel by sharedViewModel<CoverPageViewModel>()
    private val externalAssetViewModel by sharedViewModel<ExternalAssetViewModel>()
    private val authenticator by inject<MobileAuthenticator>()
    private val chromecast by inject<Chromecast>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Visibility follows the shared view model's state, so any fragment that changes the state
        // also shows or hides this list.
        coverPageViewModel.coverPageUIState.observe(viewLifecycleOwner) {
            if (it == CoverPageUIState.MORE_EPISODES) {
                view.show()
            } else {
                view.hide()
            }
        }
    }

    /**
     * Scrolls to the cover page item's title, or to no particular episode while no item is loaded.
     */
    override fun initiallyScrolledEpisode(): Title? {
        return coverPageViewModel.coverPageItem.value?.title
    }

    override fun onEpisodeClick(title: Title) {
        // Sign-in is checked first, so an unauthenticated user never reaches external handoff,
        // casting or the local player.
        if (!authenticator.isAuthenticated()) {
            authenticator.authenticate(requireActivity()::startActivityForResult)
        } else if (title.isExternalAsset) {
            externalAssetViewModel.handleClick(title)
        } else if (chromecast.routeSelected()) {
            // For example, startOverAllowed true gives position 0 seconds, while false with
            // progressSeconds 120 gives 120 seconds; a null progress gives a null position.
            val castRequest = fun(startOverAllowed: Boolean) {
                val position = if (startOverAllowed) {
                    0L.asSeconds()
                } else {
                    title.progressSeconds?.asSeconds()
                }
                chromecast.castTitle(title, ::onCastRequestStatus, position)
            }
            determineIfStartOver(requireContext(), title, castRequest)
        } else {
            navigateSafe(
                R.id.action_coverPage_to_localPlayer,
                LocalPlayer.prepareBundle(title)
            )
        }
    }

    private fun onCastRequestStatus(status: CastRequestStatus) {
        // The cast result may arrive after this fragment is detached; it is then ignored.
        val context = context ?: return
        if (status == CastRequestStatus.ERROR) {
            Toast.makeText(
                context,
                R.string.chromecast_connection_failure_message,
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
