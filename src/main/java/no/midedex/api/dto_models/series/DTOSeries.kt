/*
 * Holds a series payload parsed by Moshi and converts it into the Series model, turning the nested
 * season and watch-next DTOs into their response values.
 */
package no.midedex.api.dto_models.series

import com.squareup.moshi.JsonClass
import no.midedex.api.dto_models.DTOModel
import no.midedex.api.dto_models.title.DTOEpisodeSelection
import no.midedex.api.models.series.Series
import java.util.Date

@JsonClass(generateAdapter = true)
data class DTOSeries(
    val seriesId: String?,
    val name: String?,
    val episodeCount: Int?,
    val watchNext: DTOEpisodeSelection?,
    val seasons: List<DTOSeason> = listOf(),
    val image: String?,
    val description: String?,
    val actors: List<String> = listOf(),
    val serieProgress: Float?,
    val lastWatched: Date?,
): DTOModel<Series>() {
    /**
     * These are exactly the fields toValidResponse unwraps with !!, so a null in any of them makes
     * that call throw NullPointerException.
     */
    override val requiredProperties = mapOf(
        "seriesId" to seriesId,
        "name" to name,
        "image" to image
    )

    override fun toValidResponse(): Series {
        return Series(
            seriesId = seriesId!!,
            name = name!!,
            episodeCount = episodeCount,
            watchNext = watchNext?.response,
            seasons = seasons.mapNotNull { it.response },
            image = image!!,
            description = description,
            actors=actors,
            serieProgress = serieProgress,
            lastWatched = lastWatched,
        )
    }
}
