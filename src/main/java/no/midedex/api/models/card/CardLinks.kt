/*
 * Represents the set of optional links a card can carry and converts them to DTO form. Moshi
 * builds CardLinks from JSON through its generated adapter, and asDTO maps each present link to
 * its DTO counterpart while absent links stay null.
 */
package no.midedex.api.models.card

import com.squareup.moshi.JsonClass
import no.midedex.api.dtoModels.card.DTOCardLinks
import no.midedex.api.dtoModels.card.DTOCollectionLink
import no.midedex.api.dtoModels.card.DTOSyleLiaPageLink
import no.midedex.api.dtoModels.links.DTOResourceLink
import no.midedex.api.dtoModels.title.DTOEvteTixLinks
import no.midedex.api.models.links.ResourceLink
import no.midedex.api.models.title.EvteTixLinks

/**
 * Every property is nullable, so a card JSON object may omit any link, and generateAdapter has
 * Moshi use the generated CardLinksJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class CardLinks(
    val coverPage: ResourceLink?,
    val channel: ResourceLink?,
    val details: ResourceLink?,
    val evteTix: EvteTixLinks?,
    val myList: ResourceLink?,
    val like: ResourceLink?,
    val dislike: ResourceLink?,
    val interAppShare: ResourceLink?,
    val seen: ResourceLink?,
    val rent: ResourceLink?,
    val reportEvteTix: ResourceLink?,
    val syleLiaPage: SyleLiaPageLink?,
    val episodeCoverPage: SyleLiaPageLink?,
    val collectionLink: CollectionLink?,
) {
    /**
     * Builds a DTOCardLinks field by field: a null link yields a null DTO field, and a present one
     * is copied by value, keeping only href for resource links, href, id and type for page links,
     * and pageId, name, slug and link for collection links.
     */
    fun asDTO(): DTOCardLinks {
        // Named arguments keep each link on its own DTO field even if the constructor's parameter
        // order changes.
        return DTOCardLinks(
            coverPage = coverPage?.let { DTOResourceLink(it.href) },
            channel = channel?.let { DTOResourceLink(it.href) },
            details = details?.let { DTOResourceLink(it.href) },
            episodeCoverPage = episodeCoverPage?.let { DTOSyleLiaPageLink(it.href, it.id, it.type) },
            evteTix = evteTix?.let {
                // Arguments are positional, so their order must match the DTOEvteTixLinks
                // constructor. Two swapped values of the same type would still compile. The
                // provider is reduced to its providerId.
                DTOEvteTixLinks(
                    it.displayName,
                    it.androidTvPlaystoreUri,
                    it.androidTvPlaybackUri,
                    it.androidTvAppId,
                    it.androidPlaystoreUri,
                    it.androidPlaybackUri,
                    it.androidAppId,
                    it.provider.providerId,
                )
            },
            myList = myList?.let { DTOResourceLink(it.href) },
            like = like?.let { DTOResourceLink(it.href) },
            dislike = dislike?.let { DTOResourceLink(it.href) },
            interAppShare = interAppShare?.let { DTOResourceLink(it.href) },
            seen = seen?.let { DTOResourceLink(it.href) },
            rent = rent?.let { DTOResourceLink(it.href) },
            reportEvteTix = reportEvteTix?.let { DTOResourceLink(it.href) },
            syleLiaPage = syleLiaPage?.let { DTOSyleLiaPageLink(it.href, it.id, it.type) },
            collectionLink = collectionLink?.let { DTOCollectionLink(it.pageId, it.name, it.slug, it.link) },
        )
    }
}
