/*
 * Holds a series as read from JSON and converts it to a Series. seriesId, name and image are
 * required, and only seasons whose response is non-null are kept.
 */
package no.midedex.api.dtoModels.series

import no.midedex.api.dto_models.title.DTOEpisodeSelection
import com.squareup.moshi.JsonClass
import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.models.series.Series
import java.util.Date

@JsonClass(generateAdapter = true)
data class DTOSeries(
    val seriesId: String?,
    val name: String?,
    val episodeCount: Int?,
    val seasons: List<DTOSeason> = emptyList(),
    val image: String?,
    val description: String?,
    val actors: List<String> = emptyList(),
    val serieProgress: Float?,
    val lastWatched: Date?,
    val watchNext: DTOEpisodeSelection? = null,
) : DTOModel<Series>() {
    /**
     * These three entries match the !! dereferences in toValidResponse, which throws if any of
     * them is null.
     */
    override val requiredProperties: Map<String, String?> = mapOf(
        "seriesId" to seriesId,
        "name" to name,
        "image" to image,
    )

    /**
     * watchNext stays null when it is absent. Otherwise its getResponse supplies the value. All
     * other optional fields are passed through unchanged.
     */
    override fun toValidResponse(): Series {
        return Series(
            seriesId!!,
            name!!,
            episodeCount,
            seasons.mapNotNull { it.response },
            image!!,
            description,
            actors,
            serieProgress,
            lastWatched,
            watchNext?.getResponse(),
        )
    }
}
