/*
 * Describes a series with its seasons and actors, plus an optional progress value, last-watched
 * date and next episode; watchNext defaults to null.
 */
package no.midedex.api.models.series

import java.util.Date
import no.midedex.api.models.title.EpisodeSelection

data class Series(
    val seriesId: String,
    val name: String,
    val episodeCount: Int?,
    val seasons: List<Season>,
    val image: String,
    val description: String?,
    val actors: List<String>,
    val serieProgress: Float?,
    val lastWatched: Date?,
    val watchNext: EpisodeSelection? = null,
)
