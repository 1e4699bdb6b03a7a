/*
 * Holds an EPG title as read from JSON, with most fields nullable, and converts it to
 * AndroidEPGTitle. requiredProperties names the fields that toValidResponse unwraps with !!, so
 * toValidResponse throws if any of them is null.
 */
package no.midedex.api.dtoModels.title

import com.squareup.moshi.JsonClass

import java.util.Date

import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.dtoModels.links.DTOLinks
import no.midedex.api.models.links.Links
import no.midedex.api.models.title.AndroidEPGTitle

@JsonClass(generateAdapter = true)
data class DTOAndroidEPGTitle(
    val id: String?,
    val name: String?,
    val description: String = "",
    val seriesName: String?,
    val broadcastedTime: Date?,
    val broadcastedTimeEnd: Date?,
    val duration: Int?,
    val imagePackUri: String?,
    val season: Int?,
    val episode: Int?,
    val productionYear: Int?,
    val _links: DTOLinks?
) : DTOModel<AndroidEPGTitle>() {
    /**
     * The values are captured when the object is built, and each key matches the property it
     * holds.
     */
    override val requiredProperties: Map<String, Any?> = mapOf(
        "id" to id,
        "name" to name,
        "broadcastedTime" to broadcastedTime,
        "broadcastedTimeEnd" to broadcastedTimeEnd,
        "duration" to duration,
        "_links" to _links
    )

    /**
     * Besides the listed fields, this also needs _links.response to be non-null and castable to
     * Links, or it throws.
     */
    override fun toValidResponse(): AndroidEPGTitle = AndroidEPGTitle(
        id!!,
        name!!,
        description,
        seriesName,
        broadcastedTime!!,
        broadcastedTimeEnd!!,
        duration!!,
        imagePackUri,
        season,
        episode,
        productionYear,
        _links!!.response!! as Links
    )
}
