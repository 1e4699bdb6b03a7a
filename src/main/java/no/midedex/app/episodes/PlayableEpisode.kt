/*
 * Binds an episode item to the playable-episode row. It fills the image (sized from dimension
 * resources), the optional number, the title, the description, the metadata, a progress bar and a
 * click handler that hands the episode to navigateTo. Any other item kind returns early and leaves
 * the view untouched.
 */
package no.midedex.app.episodes

import android.content.Context
import android.view.View
import no.midedex.api.getPixels
import no.midedex.api.models.title.Title
import no.midedex.app.R
import no.midedex.app.databinding.EpisodeSelectorEpisodePlayableBinding
import no.midedex.app.startpage.swimlanes.SwimlaneHelpers
import no.midedex.app.utilities.episodeListItemMetaData
import no.midedex.ui.view.hide
import no.midedex.ui.view.show

class PlayableEpisode(private val episodeView: View, private val navigateTo: (Title) -> Unit) : EpisodeViewHolder(episodeView) {

    private val binding = EpisodeSelectorEpisodePlayableBinding.bind(episodeView)

    override fun setItem(item: Item, context: Context) {
        if (item !is Item.EpisodeHolder) return
        val episode = item.title
        val assetUrl = episode.getAssetImage(
            context.getPixels(R.dimen.episode_selector_available_asset_image_width),
            context.getPixels(R.dimen.episode_selector_available_asset_image_height)
        )
        // with(SwimlaneHelpers) brings its loadAssetImage extension into scope for the image view.
        with(SwimlaneHelpers) {
            binding.episodeImage.loadAssetImage(assetUrl)
        }
        // Both branches set visibility, so the number never keeps the state of an earlier bind.
        if (episode.episode != null) {
            binding.episodeNumber.show()
            binding.episodeNumber.text = episode.episode?.toString()
        } else {
            binding.episodeNumber.hide()
        }
        binding.episodeTitle.text = episode.name
        binding.episodeDescription.text = episode.description
        binding.episodeMetaData.text = episodeListItemMetaData(context, episode)

        // The progress bar only shows above 1%. For example, 0.42 becomes progress 42, while null
        // (treated as 0) or 0.005 hides the whole group.
        val seekPosition = episode.progressPercent ?: 0F
        if (seekPosition > 0.01F) {
            binding.episodeProgress.progress = (seekPosition * 100).toInt()
            binding.progressGroup.show()
        } else {
            binding.progressGroup.hide()
        }

        // The listener is replaced on each bind and captures the episode bound here.
        episodeView.setOnClickListener {
            navigateTo(episode)
        }
    }
}
