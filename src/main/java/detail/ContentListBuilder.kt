package detail

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.S0_2
import androidx.compose.runtime.Y_2
import no.midedex.api.models.series.Season
import no.midedex.api.models.series.Series
import no.midedex.api.models.title.Title

/**
 * Builds the content of a lazy column.
 * Type 0 adds the series card and the episodes of the selected season;
 * type 1 adds one item per entry followed by a footer item.
 */
class ContentListBuilder private constructor(
    private val type: Int,
    // Series state (type 0) or the list of entries (type 1)
    private val source: Any?,
    // Owning fragment (type 0) or the second label (type 1)
    private val owner: Any?,
    // Series UI state (type 0) or the selection callback (type 1)
    private val handler: Any?,
    // Season state (type 0) or the first label (type 1)
    private val selection: Any?,
    // Current title (type 0) or the item state (type 1)
    private val current: Any?,
) : (LazyListScope) -> Unit {

    /**
     * Type 0 keeps the state holders rather than their values, so each run reads the current
     * series and season.
     */
    constructor(
        seriesState: MutableState<Series?>,
        titleFragment: TitleFragment,
        seriesUiState: S0_2?,
        seasonState: MutableState<Season?>,
        title: Title?,
    ) : this(0, seriesState, titleFragment, seriesUiState, seasonState, title)

    /**
     * The stored order differs from the parameter order: firstLabel goes to selection and
     * secondLabel to owner. invoke reads them back from the same fields.
     */
    constructor(
        entries: List<*>,
        firstLabel: String?,
        secondLabel: String?,
        onSelect: Function1<*, *>?,
        state: Y_2?,
    ) : this(1, entries, secondLabel, onSelect, firstLabel, state)

    /**
     * Builds the lazy column content.
     * @param scope The [LazyListScope] where composable items can be added.
     */
    override fun invoke(scope: LazyListScope) {
        with (scope) {
            // The private constructor only allows types 0 and 1, so the else branch is type 1.
            // Each cast assumes the matching constructor was used.
            when (type) {
                0 -> {
                    val series = (source as MutableState<*>).value as Series?
                    val titleFragment = owner as TitleFragment
                    // A null series skips only the card. The episodes can still be added below it.
                    if (series != null) {
                        val seriesUiState = handler as S0_2?
                        item {
                            SeriesCardAt10HeroWidth(series, titleFragment, seriesUiState)
                        }
                    }

                    // Nothing is added when no season is selected or the season has no episodes.
                    val season = (selection as MutableState<*>).value as Season?
                    if (season != null) {
                        val episodes = season.episodes
                        if (episodes != null) {
                            val title = current as Title?
                            items(episodes) { episode ->
                                EpisodeItem(episode, title, titleFragment)
                            }
                        }
                    }
                }
                else -> {
                    val entries = source as List<*>
                    val firstLabel = selection as String?
                    val state = current as Y_2?
                    val secondLabel = owner as String?
                    val onSelect = handler as Function1<*, *>?
                    items(entries) { entry ->
                        SectionItem(entry, firstLabel, secondLabel, onSelect, state)
                    }
                    // The footer is always added, even when entries is empty, so the type 1 column
                    // is never empty.
                    item {
                        ListFooter()
                    }
                }
            }
        }
    }
}
