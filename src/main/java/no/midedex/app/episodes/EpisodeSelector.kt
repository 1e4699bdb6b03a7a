/*
 * Shows a vertical episode list beside a horizontal row of season tabs, both fed by a
 * SeriesViewModel shared through Koin. A new series rebuilds both adapters and, after a short
 * delay, scrolls the episodes to the title the subclass picks. Picking a season tab by focus or
 * click scrolls the episode list to that season and stores it in the view model. Each season
 * change from the view model marks the matching tab selected and scrolls it into view. When the
 * user drags the episode list and it comes to rest, the season of the top visible row is written
 * back to the view model.
 */
package no.midedex.app.episodes

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import no.midedex.api.models.series.Season
import no.midedex.api.models.series.Series
import no.midedex.api.models.title.Title
import no.midedex.app.R
import no.midedex.app.databinding.EpisodeSelectorBinding
import no.midedex.ui.series.SeasonSelectorAdapter
import no.midedex.ui.series.SeriesViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

abstract class EpisodeSelector : Fragment(R.layout.episode_selector) {

    private lateinit var episodeSelector: RecyclerView
    private lateinit var seasonSelector: RecyclerView
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var episodeAdapter: EpisodeAdapter
    /**
     * Kept so the listener can be removed when another series arrives; stays null while the series
     * has one season or none.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null

    private val seriesViewModel: SeriesViewModel by sharedViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = EpisodeSelectorBinding.bind(view)
        episodeSelector = binding.episodeSelector
        layoutManager = LinearLayoutManager(context)
        episodeSelector.layoutManager = layoutManager
        episodeAdapter = EpisodeAdapter(episodeSelector.context, ::onEpisodeClick)
        episodeSelector.adapter = episodeAdapter

        seasonSelector = binding.seasonSelector
        seasonSelector.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        seasonSelector.setHasFixedSize(true)

        seriesViewModel.series.observe(viewLifecycleOwner) { series ->
            onSeriesChanged(series)
        }

        seriesViewModel.season.observe(viewLifecycleOwner) { season ->
            onSeasonChanged(season)
        }
    }

    private fun onSeasonChanged(season: Season?) {
        seriesViewModel.let {
            val count = it.getSeasonCount()
            // Tabs sit at layout positions 1..count, so a season at index 2 maps to position 3.
            val position = it.getIndexOfSeason(season?.number) + 1

            for (i in 1..count) {
                val selected = i == position

                // Holders exist only for laid-out positions, so tabs off screen are skipped here
                // and marked later by scrollSeasonPosition.
                seasonSelector.findViewHolderForLayoutPosition(i)?.itemView?.isSelected =
                    selected

                scrollIfOutOfView(i, position)
            }
        }
    }

    /**
     * Acts only on the selected tab, scrolling when its view is not laid out or its hit rect
     * crosses either edge of the selector.
     */
    private fun scrollIfOutOfView(index: Int, selectedIndex: Int) {
        if (index == selectedIndex) {
            val view =
                seasonSelector.findViewHolderForLayoutPosition(
                    index
                )?.itemView

            if (view == null) {
                scrollSeasonPosition(selectedIndex)
            } else {
                val hitRect = Rect()
                view.getHitRect(hitRect)
                if (hitRect.left < 0 || seasonSelector.width < hitRect.right) {
                    scrollSeasonPosition(selectedIndex)
                }
            }
        }
    }

    private fun scrollSeasonPosition(index: Int) {
        // Position 1 scrolls to 0 so that position 0, ahead of the first tab, shows as well.
        if (index == 1) {
            seasonSelector.scrollToPosition(0)
        } else {
            seasonSelector.scrollToPosition(index)
        }

        // Waits FOCUS_DELAY so tabs bound by the scroll exist before the selected state is applied
        // again.
        seasonSelector.postDelayed({
            seriesViewModel.let {
                for (i in 1..it.getSeasonCount()) {
                    seasonSelector.findViewHolderForLayoutPosition(i)?.itemView?.isSelected =
                        i == index
                }
            }

        }, FOCUS_DELAY)
    }

    private fun onSeriesChanged(series: Series) {
        episodeAdapter.setSeries(series)
        episodeAdapter.notifyDataSetChanged()

        setEpisodeSelectorScrollListener(series)

        // A series with no seasons, or a season without a number, falls back to 1.
        val initialSeason = series.seasons.firstOrNull()?.number ?: 1

        // A new adapter is built for every series, and both focus and click run the same season
        // selection.
        val adapter = SeasonSelectorAdapter(
            R.layout.episode_selector_season_selector_header,
            R.layout.episode_selector_season_selector_button,
            series.seasons,
            initialSeason,
            applyZoomEffect = false,
            onFocus = { onSeasonSelected(it) },
            onClick = { onSeasonSelected(it) })

        seasonSelector.adapter = adapter
        adapter.notifyDataSetChanged()

        // The delay lets the new episode rows lay out first; nothing scrolls when the subclass
        // returns null.
        episodeSelector.postDelayed({
            initiallyScrolledEpisode()?.let { title ->
                scrollEpisodeListTo(title)
            }
        }, FOCUS_DELAY)
    }

    private fun onSeasonSelected(season: Season) {
        scrollEpisodeListTo(season)
        seriesViewModel.setSeason(season)
    }

    private fun scrollEpisodeListTo(season: Season) {
        scrollEpisodeListTo { episodeAdapter.indexOf(season) }
    }

    private fun scrollEpisodeListTo(episode: Title) {
        scrollEpisodeListTo { episodeAdapter.indexOf(episode) }
    }

    private fun scrollEpisodeListTo(indexProvider: () -> Int) {
        val firstVisibleAdapterIndex = layoutManager.findFirstVisibleItemPosition()
        val index = indexProvider()

        // Skips the scroll when the target row is already at the top.
        if (firstVisibleAdapterIndex == index) return

        val lastAvailableIndex = episodeAdapter.itemCount

        // Negative indices are ignored.
        if (index < 0 || lastAvailableIndex < index) {
            return
        }

        // Offset 0 puts the target row at the top edge of the list.
        layoutManager.scrollToPositionWithOffset(index, 0)
    }

    private fun setEpisodeSelectorScrollListener(series: Series) {
        // Drops the previous listener so that two series never update the season at once.
        scrollListener?.let {
            episodeSelector.removeOnScrollListener(it)
            scrollListener = null
        }

        // With a single season, scrolling cannot change the season, so no listener is added.
        if (series.seasons.size > 1) {
            val listener = object : RecyclerView.OnScrollListener() {
                // Skip selecting season tab if scrolled programmatically.
                var isUserInteraction = false

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Settling follows a fling, so returning here keeps the drag flag until the
                    // list is idle.
                    if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                        return
                    }

                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        isUserInteraction = true
                    } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // A drag, then settle, then idle sets the season of the first visible row,
                        // while a scroll from scrollEpisodeListTo reaches idle without dragging
                        // and changes nothing.
                        if (isUserInteraction) {
                            val firstVisibleIndex =
                                layoutManager.findFirstVisibleItemPosition()

                            seriesViewModel.setSeason(
                                episodeAdapter
                                    .seasonAtIndex(
                                        firstVisibleIndex
                                    )
                            )
                        }
                        // Cleared on every idle state, so each drag updates the season only once.
                        isUserInteraction = false
                    }
                }
            }

            episodeSelector.addOnScrollListener(listener)
            scrollListener = listener
        }
    }

    /**
     * Called by the episode adapter when a row is clicked.
     */
    abstract fun onEpisodeClick(episode: Title)
    /**
     * The title to bring to the top after each series change, or null to leave the list where it
     * is.
     */
    abstract fun initiallyScrolledEpisode(): Title?
}

/**
 * Milliseconds to wait before acting on views that the preceding scroll or adapter change has not
 * yet laid out.
 */
private const val FOCUS_DELAY = 50L
