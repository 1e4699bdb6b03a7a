package no.midedex.api.dtoModels.card

import com.squareup.moshi.JsonClass

import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.dtoModels.common.DTOLogo
import no.midedex.api.dtoModels.common.DTOTracking
import no.midedex.api.dtoModels.common.DTOUserData
import no.midedex.api.models.card.Card
import no.midedex.api.models.card.ContentInfo

/**
 * Notice: Be aware that <code>behaviors</code> could be empty.
 */
@JsonClass(generateAdapter = true)
data class DTOCard(
    /**
     * _links of a card
     */
    val _links: DTOCardLinks?,
    /**
     * A list of behaviors.
     */
    val behaviors: List<DTOScheduledBehavior>?,
    /**
     * Channel info of a card, may be null
     */
    val channel: DTOCardChannel?,
    /**
     * General type info of this card
     */
    val contentInfo: ContentInfo?,
    /**
     * A description of the card if available
     */
    val description: String?,
    /**
     * Id for a specific card
     */
    val id: String?,
    /**
     * An image for this specific card
     */
    val image: String?,
    /**
     * IMDb rating, not always available
     */
    val imdbRating: String?,
    /**
     * List of labels of the card
     */
    val labels: List<DTOScheduledText>?,
    /**
     * List over available logos for the card
     */
    val logos: List<DTOLogo>?,
    val states: List<DTOScheduledState>?,
    /**
     * Subtitles text of the card
     */
    val subtitles: List<DTOScheduledText>?,
    /**
     * Title of a card
     */
    val title: String?,
    val tracking: DTOTracking?,
    /**
     * User data of a specific card
     */
    val userData: DTOUserData?,

    val rentalPrice: String?,
): DTOModel<Card>() {

    /**
     * toValidResponse force-unwraps exactly these fields, so every field unwrapped with !! there
     * must also be listed here.
     */
    override val requiredProperties: Map<String, Any?> = mapOf(
        Pair("behaviors", behaviors),
        Pair("id", id),
        Pair("image", image),
        Pair("states", states),
        Pair("subtitles", subtitles),
        Pair("title", title),
        Pair("tracking", tracking),
    )
    override fun toValidResponse(): Card {
        // mapNotNull drops items whose response is null, so a list can come out shorter or empty
        // even when the JSON list had items. Optional fields pass null through as is.
        return Card(
            _links = _links?.response,
            behaviors = behaviors!!.mapNotNull { it.response },
            channel = channel?.response,
            contentInfo = contentInfo,
            description = description,
            id = id!!,
            image = image!!,
            imdbRating = imdbRating,
            labels = labels?.mapNotNull { it.response },
            logos = logos?.mapNotNull { it.response },
            states = states!!.mapNotNull { it.response },
            subtitles = subtitles!!.mapNotNull { it.response },
            title = title!!,
            tracking = tracking!!.response!!,
            userData= userData?.response,
            rentalPrice = rentalPrice,
        )
    }
}
