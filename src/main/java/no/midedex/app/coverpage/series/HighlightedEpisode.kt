/*
 * Shows one highlighted episode on a series cover page, driven by two LiveData streams from the
 * shared CoverPageViewModel. The play-button state decides whether the whole view is visible and
 * what tapping the image does: it casts when a Chromecast route is selected, and otherwise it
 * opens the local player. The cover-page item fills in the heading, the live badge, the image,
 * progress, episode id and texts, and for linear titles a row for the upcoming episode. The
 * binding exists only between onViewCreated and onDestroyView, so every render step reaches it
 * through null-safe calls.
 */
package no.midedex.app.coverpage.series

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.Fragment
import no.midedex.api.getPixels
import no.midedex.api.models.title.Title
import no.midedex.app.R
import no.midedex.app.chromecast.determineIfStartOver
import no.midedex.app.databinding.CoverPageSeriesHighlightedEpisodeBinding
import no.midedex.app.localplayer.LocalPlayer
import no.midedex.app.startpage.swimlanes.SwimlaneHelpers
import no.midedex.chromecast.Chromecast
import no.midedex.chromecast.models.CastRequestStatus
import no.midedex.chromecast.routeSelected
import no.midedex.ui.coverpage.CoverPageItem
import no.midedex.ui.coverpage.CoverPageViewModel
import no.midedex.ui.coverpage.PlayButtonState
import no.midedex.ui.utils.navigateSafe
import no.midedex.ui.view.hide
import no.midedex.ui.view.show
import no.midedex.utils.asHHMM
import no.midedex.utils.asRelativeText
import no.midedex.utils.asSeconds
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber

class HighlightedEpisode : Fragment(R.layout.cover_page_series_highlighted_episode) {

    /**
     * Cleared in onDestroyView, so observers or cast callbacks that run after the view is gone
     * find null and do nothing to the views.
     */
    @VisibleForTesting
    internal var binding: CoverPageSeriesHighlightedEpisodeBinding? = null
    /**
     * Koin's sharedViewModel scopes this to the host activity, so the cover-page state is shared
     * with other fragments of that activity.
     */
    private val viewModel: CoverPageViewModel by sharedViewModel()
    internal val chromecast: Chromecast by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = CoverPageSeriesHighlightedEpisodeBinding.bind(view)

        viewModel.playButtonState.observe(viewLifecycleOwner) { buttonState ->
            if (buttonState !in setOf(PlayButtonState.PLAY, PlayButtonState.CONTINUE_WATCHING)) {
                view.hide()
                return@observe
            }
            // The listener is replaced on each emission, so the continue-watching flag it passes
            // is the state from the latest emission.
            binding?.episodeImage?.setOnClickListener {
                // The route is checked when the image is tapped, not when the state arrives.
                if (chromecast.routeSelected()) {
                    castVideo(buttonState == PlayButtonState.CONTINUE_WATCHING)
                } else {
                    navigateToLocalPlayer()
                }
            }
            view.show()
        }
        viewModel.coverPageItem.observe(viewLifecycleOwner) { coverPageItem ->
            coverPageItem ?: return@observe
            val title = coverPageItem.title
            // Reads the button state's current value, which may still be null. The heading is only
            // refreshed when the item changes, not when the button state changes.
            binding?.heading?.text = coverPageItem.getHeadingText(
                requireContext(),
                viewModel.playButtonState.value
            )
            if (title.isLiveAsset()) {
                binding?.liveNowBadge?.show()
            } else {
                binding?.liveNowBadge?.hide()
            }
            renderHighlightedEpisode(coverPageItem)
            // For non-linear titles this is skipped, so notYetBroadcastGroup is neither shown nor
            // hidden here.
            if (title.isLinear) {
                renderUpcomingEpisode(coverPageItem)
            }
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun renderUpcomingEpisode(coverPageItem: CoverPageItem) {
        val upcomingEpisode = coverPageItem.getUpcomingEpisode()

        if (upcomingEpisode != null) {
            val relativeTimeText = upcomingEpisode.broadcastedTime.asRelativeText("d. MMMM")
            val broadcastTimeText = upcomingEpisode.broadcastedTime.asHHMM()
            binding?.let {
                // Joins the relative day and the clock time with a comma.
                it.broadcastTime.text = "$relativeTimeText, $broadcastTimeText"
                it.notYetBroadcastEpisodeId.text = getEpisodeId(requireContext(), upcomingEpisode)
                it.notYetBroadcastEpisodeName.text = upcomingEpisode.name
                it.notYetBroadcastGroup.show()
            }
        } else {
            binding?.notYetBroadcastGroup?.hide()
        }
    }

    private fun renderHighlightedEpisode(coverPageItem: CoverPageItem) {
        val title = coverPageItem.title
        val context = requireContext()
        // The size is taken from dimension resources in pixels. A null URL falls back to Uri.EMPTY
        // below.
        val imageUrl = coverPageItem.getImage(
            context.getPixels(R.dimen.cover_page_series_highlighted_episode_image_width),
            context.getPixels(R.dimen.cover_page_series_highlighted_episode_image_height),
            true
        )
        binding?.let { binding ->
            with(SwimlaneHelpers) {
                binding.episodeImage.loadAssetImage(imageUrl ?: Uri.EMPTY)
            }
            val headingText = coverPageItem.getHeadingText(
                requireContext(),
                viewModel.playButtonState.value
            )
            binding.episodeImage.contentDescription =
                "$headingText Sesong ${title.season} Episode ${title.episode}"
            val progressPercentage = title.getProgressPercentage()
            // The value is scaled by 100 for the progress bar, so 0.42 becomes 42. The group shows
            // only for a value above zero.
            if (progressPercentage > 0) {
                binding.episodeProgress.progress = (progressPercentage * 100).toInt()
                binding.progressGroup.show()
            } else {
                binding.progressGroup.hide()
            }
            binding.episodeId.text = getEpisodeId(context, title)
            // The description is set only when both season and episode are known. Otherwise the
            // view keeps whatever description it had before.
            getEpisodeIdContentDescription(context, title)?.let {
                binding.episodeId.contentDescription = it
            }
            binding.episodeName.text = coverPageItem.getEpisodeTitle()
            binding.episodeDescription.text = coverPageItem.getEpisodeDescription()
            binding.episodeMeta.text = coverPageItem.getMetaText(context)
            binding.episodeMeta.isSelected = true
        }
    }

    @VisibleForTesting
    internal fun castVideo(continueWatching: Boolean) {
        val title = viewModel.coverPageItem.value?.title
        if (title != null) {
            if (continueWatching) {
                determineIfStartOver(requireContext(), title) { startOver ->
                    val startPositionSeconds = if (startOver) {
                        0L.asSeconds()
                    } else {
                        title.progressSeconds?.asSeconds()
                    }
                    chromecast.castTitle(
                        title,
                        ::onCastRequestStatus,
                        startPositionSeconds
                    )
                }
            } else {
                chromecast.castTitle(
                    title,
                    ::onCastRequestStatus,
                    0L.asSeconds()
                )
            }
        } else {
            Timber.e("Started casting without a title")
        }
    }

    @VisibleForTesting
    internal fun onCastRequestStatus(requestStatus: CastRequestStatus) {
        // The status can arrive after the fragment detaches. The toast is shown only for ERROR and
        // only while a context exists.
        context?.let {
            if (requestStatus == CastRequestStatus.ERROR) {
                Toast.makeText(
                    it,
                    R.string.chromecast_connection_failure_message,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    @VisibleForTesting
    internal fun navigateToLocalPlayer() {
        // Does nothing while no cover-page item is loaded.
        val title = viewModel.coverPageItem.value?.title
        if (title != null) {
            navigateSafe(
                R.id.action_coverPage_to_localPlayer,
                LocalPlayer.prepareBundle(title)
            )
        }
    }

    companion object {

        /**
         * Returns an empty string when either season or episode is null, so the text view is
         * blanked. Otherwise both values are formatted through the episode_identifier string
         * resource.
         */
        fun getEpisodeId(context: Context, title: Title): String {
            val season = title.season
            val episode = title.episode

            return if (season == null || episode == null) {
                ""
            } else {
                context.getString(R.string.episode_identifier, season, episode)
            }
        }

        /**
         * Returns null instead of an empty string, so the caller can skip assigning a content
         * description at all.
         */
        fun getEpisodeIdContentDescription(context: Context, title: Title): String? {
            val season = title.season
            val episode = title.episode

            return if (season == null || episode == null) {
                null
            } else {
                context.getString(R.string.episode_identifier_content_description, season, episode)
            }
        }
    }
}
