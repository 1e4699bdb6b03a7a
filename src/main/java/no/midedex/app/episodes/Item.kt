/*
 * Wraps either a season or an episode title in one sealed row type.
 */
package no.midedex.app.episodes

import no.midedex.api.models.series.Season
import no.midedex.api.models.title.Title

sealed class Item {
    data class SeasonHolder(val season: Season) : Item()
    data class EpisodeHolder(val title: Title) : Item()
}
