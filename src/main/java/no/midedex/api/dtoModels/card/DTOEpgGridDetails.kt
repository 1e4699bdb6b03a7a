/*
 * Carries an EPG grid detail payload as decoded from JSON, with every field nullable, and converts
 * it to the EpgGridDetails model. The requiredProperties map names the six fields that
 * toValidResponse unwraps with !!. Calling toValidResponse while any of them is null throws
 * NullPointerException.
 */
package no.midedex.api.dtoModels.card

import com.squareup.moshi.JsonClass
import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.models.card.EpgGridDetails
import java.util.Date

@JsonClass(generateAdapter = true)
data class DTOEpgGridDetails(
    val _links: DTOCardLinks?,
    val behaviors: List<DTOScheduledBehavior>?,
    val description: String?,
    val id: String?,
    val image: String?,
    val isInCatchUpArchive: Boolean?,
    val isInMyList: Boolean?,
    val imdbRating: String?,
    val labels: List<DTOScheduledText>?,
    val linearEnd: Date?,
    val linearStart: Date?,
    val logo: String?,
    val seriesName: String?,
    val states: List<DTOScheduledState>?,
    val subtitle: String?,
    val title: String?,
) : DTOModel<EpgGridDetails>() {
    override val requiredProperties: Map<String, Any?> = mapOf(
        "behaviors" to behaviors,
        "id" to id,
        "image" to image,
        "seriesName" to seriesName,
        "states" to states,
        "title" to title,
    )

    /**
     * For the nested lists, mapNotNull drops entries whose response is null, so three behaviors
     * where one has a null response yield two. When labels is null, the result stays null rather
     * than empty.
     */
    override fun toValidResponse(): EpgGridDetails {
        return EpgGridDetails(
            _links = _links?.response,
            behaviors = behaviors!!.mapNotNull { it.response },
            description = description,
            id = id!!,
            image = image!!,
            isInCatchUpArchive = isInCatchUpArchive,
            isInMyList = isInMyList,
            imdbRating = imdbRating,
            labels = labels?.mapNotNull { it.response },
            linearEnd = linearEnd,
            linearStart = linearStart,
            logo = logo,
            seriesName = seriesName!!,
            states = states!!.mapNotNull { it.response },
            subtitle = subtitle,
            title = title!!,
        )
    }
}
