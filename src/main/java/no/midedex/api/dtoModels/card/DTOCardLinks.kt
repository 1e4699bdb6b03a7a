/*
 * Holds the optional navigation links attached to a card and maps them to the model-layer
 * CardLinks. Moshi generates its adapter from the annotation, and toValidResponse copies each link
 * across field by field.
 */
package no.midedex.api.dtoModels.card

import com.squareup.moshi.JsonClass
import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.dtoModels.links.DTOResourceLink
import no.midedex.api.dtoModels.title.DTOEvteTixLinks
import no.midedex.api.models.card.CardLinks

@JsonClass(generateAdapter = true)
data class DTOCardLinks(
    val coverPage: DTOResourceLink?,
    val channel: DTOResourceLink?,
    val details: DTOResourceLink?,
    val episodeCoverPage: DTOSyleLiaPageLink?,
    val evteTix: DTOEvteTixLinks?,
    val myList: DTOResourceLink?,
    val like: DTOResourceLink?,
    val dislike: DTOResourceLink?,
    val interAppShare: DTOResourceLink?,
    val seen: DTOResourceLink?,
    val rent: DTOResourceLink?,
    val reportEvteTix: DTOResourceLink?,
    val syleLiaPage: DTOSyleLiaPageLink?,
    val collectionLink: DTOCollectionLink?
) : DTOModel<CardLinks>() {
    /**
     * An empty map is supplied here, so none of the link properties below is named as required.
     */
    override val requiredProperties: Map<String, Any> = emptyMap()
    /**
     * Each link is converted through its response property only when it is present. A null link
     * stays null in CardLinks, so any mix of missing links still produces a result rather than an
     * error.
     */
    override fun toValidResponse(): CardLinks {
        return CardLinks(
            coverPage = coverPage?.response,
            channel = channel?.response,
            details = details?.response,
            episodeCoverPage = episodeCoverPage?.response,
            evteTix = evteTix?.response,
            myList = myList?.response,
            like = like?.response,
            dislike = dislike?.response,
            interAppShare = interAppShare?.response,
            seen = seen?.response,
            rent = rent?.response,
            reportEvteTix = reportEvteTix?.response,
            syleLiaPage = syleLiaPage?.response,
            collectionLink = collectionLink?.response
        )
    }

}
