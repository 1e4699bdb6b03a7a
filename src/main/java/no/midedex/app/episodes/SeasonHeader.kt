/*
 * Binds a season item to a header row by formatting the season number into the season_and_number
 * string. Episode items are ignored.
 */
package no.midedex.app.episodes

import android.content.Context
import android.view.View
import no.midedex.app.R
import no.midedex.app.databinding.EpisodeSelectorSeasonHeaderBinding

class SeasonHeader(episodeView: View) : EpisodeViewHolder(episodeView) {

    private val binding = EpisodeSelectorSeasonHeaderBinding.bind(episodeView)

    override fun setItem(item: Item, context: Context) {
        if (item !is Item.SeasonHolder) return
        binding.seasonHeader.text = context.getString(R.string.season_and_number, item.season.number)
    }
}
