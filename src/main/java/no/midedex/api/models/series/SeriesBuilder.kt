/*
 * Holds the fields of a series and turns them into one of two outputs: a DTOSeries, with each
 * season and its episodes mapped to DTO form, or a Series model whose seasons stay as they are.
 */
package no.midedex.api.models.series

import java.util.Date
import no.midedex.api.dtoModels.series.DTOSeason
import no.midedex.api.dtoModels.series.DTOSeries
import no.midedex.api.dtoModels.title.DTOTitle
import no.midedex.api.models.links.asDTO
import no.midedex.api.models.title.OriginChannel
import no.midedex.api.models.title.Title
import no.midedex.api.models.title.asDTOTitle

/**
 * Every field has a default, so callers can set just the named values they have; episodeCount
 * starts at 0, not null.
 */
data class SeriesBuilder(
    val seriesId: String = "",
    val name: String = "",
    val originChannel: OriginChannel? = null,
    val episodeCount: Int? = 0,
    val autoPlay: Boolean? = null,
    val seasons: List<Season> = emptyList(),
    val image: String = "",
    val description: String? = null,
    val assetId: String? = null,
    val actors: List<String> = emptyList(),
    val serieProgress: Float? = null,
    val lastWatched: Date? = null
) {
    /**
     * Keeps one DTOSeason per Season, in the same order; _links becomes null when the season has
     * none.
     */
    private fun toDTOSeason(seasons: List<Season>): List<DTOSeason> = seasons.map {
        DTOSeason(
            image = it.image,
            name = it.name,
            description = it.description,
            number = it.number,
            episodes = toDTOTitle(it.episodes),
            _links = it._links?.asDTO()
        )
    }

    /**
     * An empty episode list gives an empty list.
     */
    private fun toDTOTitle(titles: List<Title>): List<DTOTitle> = titles.map(Title::asDTOTitle)


    fun asDTOSeries(): DTOSeries {
        return DTOSeries(
            seriesId = seriesId,
            name = name,
            episodeCount = episodeCount,
            seasons = toDTOSeason(seasons),
            image = image,
            description = description,
            actors = actors,
            serieProgress = serieProgress,
            lastWatched = lastWatched
        )
    }

    /**
     * Unlike asDTOSeries, this passes the seasons list through unconverted.
     */
    fun build(): Series {
        return Series(
            seriesId = seriesId,
            name = name,
            actors = actors,
            description = description,
            episodeCount = episodeCount,
            lastWatched = lastWatched,
            image = image,
            seasons = seasons,
            serieProgress = serieProgress
        )
    }
}
