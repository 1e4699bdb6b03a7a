/*
 * Binds an episode item to the unavailable-episode row, showing when it becomes available, its
 * name and, if present, its number. Unlike the playable row, it sets no image, progress or click
 * handler.
 */
package no.midedex.app.episodes

import android.content.Context
import android.view.View
import no.midedex.app.databinding.EpisodeSelectorEpisodeUnavailableBinding
import no.midedex.app.utilities.episodeAvailableDate
import no.midedex.ui.view.hide
import no.midedex.ui.view.show

class UnavailableEpisode(episodeView: View) : EpisodeViewHolder(episodeView) {

    private val binding = EpisodeSelectorEpisodeUnavailableBinding.bind(episodeView)

    override fun setItem(item: Item, context: Context) {
        if (item !is Item.EpisodeHolder) return
        val episode = item.title
        binding.episodeAvailableAt.text = episodeAvailableDate(episode)

        binding.episodeTitle.text = episode.name

        // The number is shown or hidden on every bind, so a number from an earlier bind does not
        // persist.
        if (episode.episode != null) {
            binding.episodeNumber.show()
            binding.episodeNumber.text = episode.episode.toString()
        } else {
            binding.episodeNumber.hide()
        }
    }
}
