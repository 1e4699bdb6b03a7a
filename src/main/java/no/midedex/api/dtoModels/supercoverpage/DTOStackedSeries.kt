/*
 * Holds the raw series payload and maps it to StackedSeries. Only seasons is listed as required,
 * and toValidResponse throws via seasons!! if it is null. Seasons whose response is null are
 * dropped from the result.
 */
package no.midedex.api.dtoModels.supercoverpage

import com.squareup.moshi.JsonClass
import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.models.supercoverpage.Season
import no.midedex.api.models.supercoverpage.StackedSeries

@JsonClass(generateAdapter = true)
data class DTOStackedSeries(
    val name: String?,
    val seasons: List<DTOSeason>?,
) : DTOModel<StackedSeries>() {
    override val requiredProperties: Map<String, Any?> =
        mapOf("seasons" to seasons)

    override fun toValidResponse(): StackedSeries =
        StackedSeries(
            name = name,
            seasons =
                seasons!!.mapNotNull { season ->
                    season.response
                }
        )
}
