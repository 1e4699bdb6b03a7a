/*
 * Flattens a series into one row list for a RecyclerView, where each season header is followed by
 * that season's episodes, sorted by episode number. Each row's view type is an ordinal of
 * EpisodeViewHolderType, picked by row kind and episode availability, and onCreateViewHolder maps
 * that ordinal back to a layout. The lookup helpers convert between seasons or episodes and list
 * positions.
 */
package no.midedex.app.episodes

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import no.midedex.api.models.series.Season
import no.midedex.api.models.series.Series
import no.midedex.api.models.title.Title
import no.midedex.app.R

class EpisodeAdapter(private val context: Context, private val navigateTo: (Title) -> Unit) : RecyclerView.Adapter<EpisodeViewHolder>() {

    private var items = emptyList<Item>()

    /**
     * Builds a fresh list and then replaces items, but sends no change notification to the
     * adapter.
     */
    fun setSeries(series: Series) {
        val items = mutableListOf<Item>()
        series.seasons.forEach { season ->
            items.add(Item.SeasonHolder(season))
            items.addAll(season.episodes.sortedBy { it.episode }.map { Item.EpisodeHolder(it) })
        }
        this.items = items
    }

    /**
     * Matches by season number and returns -1 when no header matches.
     */
    fun indexOf(season: Season) = items.indexOfFirst {
        it is Item.SeasonHolder && it.season.number == season.number
    }

    fun indexOf(episode: Title) = items.indexOfFirst {
        it is Item.EpisodeHolder && it.title.id == episode.id
    }

    /**
     * Returns the nearest header at or before itemIndex. For rows [S1, e1, e2, S2, e3], index 2
     * gives S1 and index 3 gives S2. last() throws if no header comes at or before itemIndex, for
     * example on an empty list.
     */
    fun seasonAtIndex(itemIndex: Int) =
        items
            .filterIndexed { index, item ->
                item is Item.SeasonHolder && index <= itemIndex
            }
            .last<Item>()
            .let {
                (it as Item.SeasonHolder).season
            }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder {
        // Indexing values() is valid because getItemViewType returns the ordinal.
        return when(EpisodeViewHolderType.values()[viewType]) {
            EpisodeViewHolderType.PLAYABLE_EPISODE -> PlayableEpisode(inflate(R.layout.episode_selector_episode_playable, parent), navigateTo)
            EpisodeViewHolderType.UNAVAILABLE_EPISODE -> UnavailableEpisode(inflate(R.layout.episode_selector_episode_unavailable, parent))
            EpisodeViewHolderType.SEASON_HEADER -> SeasonHeader(inflate(R.layout.episode_selector_season_header, parent))
        }
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = when (val item = items[position]) {
        is Item.SeasonHolder -> EpisodeViewHolderType.SEASON_HEADER
        is Item.EpisodeHolder -> if (item.title.isAvailable) {
            EpisodeViewHolderType.PLAYABLE_EPISODE
        } else {
            EpisodeViewHolderType.UNAVAILABLE_EPISODE
        }
    }.ordinal

    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
        holder.setItem(items[position], context)
    }

    /**
     * attachToRoot is false because the RecyclerView attaches the row view itself.
     */
    private fun inflate(@LayoutRes layoutResource: Int, parent: ViewGroup) =
        LayoutInflater.from(context).inflate(layoutResource, parent, false)
}
