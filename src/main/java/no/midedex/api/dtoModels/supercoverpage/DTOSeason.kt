/*
 * Carries a season as read from JSON and converts it into a Season model. The four fields listed
 * as required are exactly the ones unwrapped with !!. defaultSelectedEpisodeIndex and seasonNo may
 * stay null and pass through unchanged.
 */
package no.midedex.api.dtoModels.supercoverpage

import com.squareup.moshi.JsonClass

import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.models.supercoverpage.Season

@JsonClass(generateAdapter = true)
data class DTOSeason(
    val defaultSelected: Boolean?,
    val defaultSelectedEpisodeIndex: Int?,
    val episodeCount: Int?,
    val label: String?,
    val link: String?,
    val seasonNo: Int?,
) : DTOModel<Season>() {
    override val requiredProperties: Map<String, Any?> =
        mapOf(
            "defaultSelected" to defaultSelected,
            "episodeCount" to episodeCount,
            "label" to label,
            "link" to link,
        )

    /**
     * Throws NullPointerException when any of the four required fields is null. For example, a
     * season with a label and link but no episodeCount fails here.
     */
    override fun toValidResponse(): Season =
        Season(
            defaultSelected = defaultSelected!!,
            defaultSelectedEpisodeIndex = defaultSelectedEpisodeIndex,
            episodeCount = episodeCount!!,
            label = label!!,
            link = link!!,
            seasonNo = seasonNo,
        )
}
