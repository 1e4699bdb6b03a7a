/*
 * Drives the play button on a single title's cover page from the shared cover-page view model's
 * button state. Each state update rebuilds the button's description, tap action, visibility and
 * image level, and copies the description and visibility onto a separate text view. In play
 * states, a tap casts when a cast route is selected and opens the local player otherwise. In
 * rental states, a tap first asks for the order status, then buys the title and refreshes the
 * cover page.
 */
package no.midedex.app.coverpage.singular

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.tornetro.TVODViewModel
import app.tornetro.TvodOrderStatusCoroutine
import app.tornetro.TvodPurchaseCoroutine
import kotlinx.coroutines.launch
import no.midedex.api.models.title.Title
import no.midedex.app.R
import no.midedex.app.chromecast.determineIfStartOver
import no.midedex.app.databinding.CoverPageSingularPlayButtonBinding
import no.midedex.chromecast.Chromecast
import no.midedex.chromecast.models.CastRequestStatus
import no.midedex.chromecast.routeSelected
import no.midedex.ui.coverpage.CoverPageViewModel
import no.midedex.ui.coverpage.PlayButtonState
import no.midedex.ui.utils.navigateSafe
import no.midedex.ui.view.hide
import no.midedex.ui.view.show
import no.midedex.utils.asSeconds
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class PlayButton : Fragment(R.layout.cover_page_singular_play_button) {

    private val chromecast: Chromecast by inject()

    /**
     * Shared with the activity's other fragments, so the state and item read here are the ones the
     * rest of the cover page uses.
     */
    private val viewModel by sharedViewModel<CoverPageViewModel>()

    /**
     * Scoped to this fragment alone, unlike the cover-page model above.
     */
    private val tvodViewModel by viewModel<TVODViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = CoverPageSingularPlayButtonBinding.bind(view)

        val playButton = binding.playButton
        // Bound to the view lifecycle, so updates stop once the view is destroyed and the binding
        // is never held beyond this method.
        viewModel.playButtonState.observe(viewLifecycleOwner) { onPlayButtonStateChanged(playButton, it) }
    }

    private fun onPlayButtonStateChanged(playButton: ImageButton, playButtonState: PlayButtonState) {
        // Null before the cover page has loaded; the description is then null and any rental state
        // hides the button.
        val item = viewModel.coverPageItem.value
        // The button's words: "Spill av", "Fortsett å se", "Lei (price)" or "Lei og fortsett (price)".
        playButton.contentDescription = when (playButtonState) {
            PlayButtonState.PLAY, PlayButtonState.RENTAL -> item?.getPlayText(requireContext())
            PlayButtonState.CONTINUE_WATCHING, PlayButtonState.RENTAL_CONTINUE_WATCHING ->
                item?.getContinueWatchingText(requireContext())
            else -> null
        }
        if (playButtonState == PlayButtonState.PLAY || playButtonState == PlayButtonState.CONTINUE_WATCHING) {
            // The listener captures this state, so whether casting resumes depends on the most
            // recent PLAY or CONTINUE_WATCHING update.
            playButton.setOnClickListener {
                if (chromecast.routeSelected()) {
                    castVideo(playButtonState == PlayButtonState.CONTINUE_WATCHING)
                } else {
                    navigateToLocalPlayer()
                }
            }
            playButton.show()
        } else if (item != null && item.canBeRented() &&
            (playButtonState == PlayButtonState.RENTAL || playButtonState == PlayButtonState.RENTAL_CONTINUE_WATCHING)
        ) {
            // A tap rents the title, with the free rental voucher when the service offers one for it.
            playButton.setOnClickListener { rent(item.title) }
            playButton.show()
        } else {
            playButton.hide()
        }
        // The placeholder art shows the words on the colour of the state (icon_play's levels).
        playButton.setImageLevel(playButtonState.ordinal)
        // Reads the fragment's root view rather than the binding, so the label always mirrors what
        // the button just got, including a null text when hidden.
        requireView().findViewById<TextView>(R.id.play_button_text).apply {
            text = playButton.contentDescription
            visibility = playButton.visibility
        }
    }

    /**
     * Once the service has taken the rental, the cover page is refreshed: the title comes back
     * rented and the button plays it.
     */
    private fun rent(title: Title) = lifecycleScope.launch {
        // A missing order status counts as no voucher, because only an explicit true enables it.
        val useVoucher = TvodOrderStatusCoroutine(tvodViewModel, title).run()?.canUseVoucher() == true
        TvodPurchaseCoroutine(this@PlayButton, tvodViewModel, title, useVoucher) {
            viewModel.refreshCoverPage()
        }.run()
    }

    private fun castVideo(continueWatching: Boolean) {
        // With no item or title loaded, nothing is cast and only an error is logged.
        viewModel.coverPageItem
            .value
            ?.title
            ?.let { title ->
                if (continueWatching) {
                    // For start over, casting begins at zero seconds; otherwise it passes the
                    // stored progress, which may be null.
                    determineIfStartOver(requireContext(), title) { startOver ->
                        val seconds = if (startOver) 0L.asSeconds() else title.progressSeconds?.asSeconds()
                        chromecast.castTitle(title, ::onCastRequestStatus, seconds)
                    }
                } else {
                    chromecast.castTitle(title, ::onCastRequestStatus, 0L.asSeconds())
                }
            }
            ?: Timber.e("Started casting without a title")
    }

    private fun onCastRequestStatus(status: CastRequestStatus) {
        // The callback can arrive after the fragment has detached, so the toast is shown only
        // while a context exists.
        if (this.context != null && status == CastRequestStatus.ERROR) {
            Toast.makeText(this.context, R.string.chromecast_connection_failure_message, Toast.LENGTH_SHORT).show()
        }
    }

    private fun navigateToLocalPlayer() {
        // Any missing link in this chain leaves the value null, and the null is still passed to
        // the player under "detailsUrl".
        val assetId = viewModel.coverPageItem.value
            ?.title
            ?._links
            ?.details
            ?.href

        navigateSafe(
            R.id.action_coverPage_to_localPlayer,
            bundleOf("detailsUrl" to assetId)
        )
    }
}
