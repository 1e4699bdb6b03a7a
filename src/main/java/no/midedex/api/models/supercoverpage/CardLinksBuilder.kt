/*
 * Collects a card's optional link targets, as plain strings or richer link objects, and turns them
 * into the DTOCardLinks transfer form with asDTO. asLinks builds on asDTO to get a CardLinks
 * model. As a data class with defaults, it can be filled with named arguments and varied with
 * copy() before conversion.
 */
package no.midedex.api.models.supercoverpage

import no.midedex.api.dtoModels.card.DTOCardLinks
import no.midedex.api.dtoModels.card.DTOCollectionLink
import no.midedex.api.dtoModels.card.DTOSyleLiaPageLink
import no.midedex.api.dtoModels.links.DTOResourceLink
import no.midedex.api.dtoModels.title.DTOEvteTixLinks
import no.midedex.api.models.card.CardLinks
import no.midedex.api.models.card.CollectionLink
import no.midedex.api.models.card.LinkType
import no.midedex.api.models.card.SyleLiaPageLink

/**
 * Every property is optional and null by default, so callers set only the links they have; type
 * defaults to SingleProgramOrMovie and is used only when syleLiaPage is set.
 */
data class CardLinksBuilder(
    val coverPage: String? = null,
    val channel: String? = null,
    val details: String? = null,
    val evteTix: DTOEvteTixLinks? = null,
    val myList: String? = null,
    val like: String? = null,
    val dislike: String? = null,
    val interAppShare: String? = null,
    val seen: String? = null,
    val rent: String? = null,
    val reportEvteTix: String? = null,
    val syleLiaPage: SyleLiaPageLink? = null,
    val episodeCoverPage: String? = null,
    val id: String? = null,
    val type: LinkType = LinkType.SingleProgramOrMovie,
    val collectionLink: CollectionLink? = null
) {
    /**
     * A null field yields a null link. episodeCoverPage is always tagged Episode, syleLiaPage
     * takes type, and both share id.
     */
    fun asDTO(): DTOCardLinks {
        // Arguments are positional, so their order must match the DTOCardLinks constructor, not
        // the property order here. That is why episodeCoverPage goes fourth. evteTix is passed on
        // unchanged, and collectionLink is copied field by field.
        return DTOCardLinks(
            coverPage?.let { DTOResourceLink(it) },
            channel?.let { DTOResourceLink(it) },
            details?.let { DTOResourceLink(it) },
            episodeCoverPage?.let { DTOSyleLiaPageLink(it, id, LinkType.Episode) },
            evteTix,
            myList?.let { DTOResourceLink(it) },
            like?.let { DTOResourceLink(it) },
            dislike?.let { DTOResourceLink(it) },
            interAppShare?.let { DTOResourceLink(it) },
            seen?.let { DTOResourceLink(it) },
            rent?.let { DTOResourceLink(it) },
            reportEvteTix?.let { DTOResourceLink(it) },
            syleLiaPage?.let { DTOSyleLiaPageLink(it.href, id, type) },
            collectionLink?.let { DTOCollectionLink(it.pageId, it.name, it.slug, it.link) }
        )
    }

    fun asLinks(): CardLinks {
        // Goes through asDTO. The !! throws if response is null, and the cast throws if response
        // is not a CardLinks.
        return asDTO().response!! as CardLinks
    }
}
