/*
 * Assembles a DTOSyleLiaPage from flat constructor values, with defaults for every field except
 * id. asDTO first turns the three parallel provider-variant lists into variant DTOs. It then
 * builds page-level card links and nests both inside a DTOStackedContent, together with images,
 * metadata, logos, one section, tracking and user data. asSyleLiaPage reads the response from that
 * DTO. The builder holds no mutable state, so each call rebuilds everything from the same
 * constructor values.
 */
package no.midedex.api.models.supercoverpage

import logos.LogoUtils
import no.midedex.api.dtoModels.common.DTOLogo
import no.midedex.api.dtoModels.common.DTOTracking
import no.midedex.api.dtoModels.links.DTOResourceLink
import no.midedex.api.dtoModels.supercoverpage.DTODescriptiveMetadata
import no.midedex.api.dtoModels.supercoverpage.DTOImages
import no.midedex.api.dtoModels.supercoverpage.DTOMetadata
import no.midedex.api.dtoModels.supercoverpage.DTOProviderVariants
import no.midedex.api.dtoModels.supercoverpage.DTOSection
import no.midedex.api.dtoModels.supercoverpage.DTOStackedContent
import no.midedex.api.dtoModels.supercoverpage.DTOSyleLiaPage
import no.midedex.api.dtoModels.supercoverpage.DTOUserData
import no.midedex.api.models.common.Tracking
import no.midedex.api.models.title.EvteTixLinksBuilder

/**
 * trackingId defaults to id, so overriding only id also changes the tracking and section ids. The
 * three providerVariants lists are read in parallel by index.
 */
data class SyleLiaPageBuilder(
    val id: String,
    val backdropImage: String = "https://imageservice.tvprovider.example/hash/36B03A9F0D06A40F72647BED816DE725.jpg",
    val images: String? = "https://imageservice.uat.tvprovider.example/hash/CE27AA518B23B34A86E53B7E1A8CBEFC.png?height=131&lossless=true",
    val logos: List<String> = listOf("https://static.tvprovider.example/logopack/Viaplay_square.svg"),
    val ageLimit: Int? = null,
    val description: String = "",
    val durationInSeconds: Int? = null,
    val imdbRating: String? = null,
    val productionYear: Int? = null,
    val subtitle: String = "",
    val title: String = "The Movie",
    val primaryButtonText: String = "Se i Strim",
    val trackingId: String = id,
    val details: String = "https://link.tvprovider.example",
    val myList: String = "https://link.tvprovider.example/inMyList",
    val inMyList: Boolean = false,
    val thumbRating: ThumbRating = ThumbRating.Undefined,

    val providerVariantsNames: List<String> = listOf("Strim"),
    val providerVariantsBehavior: List<ProviderVariantBehavior> = listOf(ProviderVariantBehavior.PlayAsset),
    val providerVariantsState: List<ProviderVariantState> = listOf(ProviderVariantState.Default),
    val extendedMetadata: List<DTODescriptiveMetadata> = listOf(),
) {
    fun asDTO(): DTOSyleLiaPage {
        val providerVariants = buildList {
            // Each name at index i takes its behavior and state from the same index.
            // providerVariantsBehavior and providerVariantsState must therefore be at least as
            // long as providerVariantsNames, or the list get throws IndexOutOfBoundsException;
            // extra entries in longer lists are ignored. Each variant gets its own card links,
            // with a progress-report URL built from id.
            providerVariantsNames.forEachIndexed { index, name ->
                ProviderVariantBuilder(behavior = providerVariantsBehavior[index],
                    state = providerVariantsState[index],
                    title = name,
                    cardLinks = CardLinksBuilder(
                        evteTix = EvteTixLinksBuilder().asDTO(),
                        reportProgress = "https://report.tvprovider.example/progress/$id",
                        progressId = this@SyleLiaPageBuilder.id,
                    ).asDTO(),
                    tracking = Tracking(trackingId, title)).asDTO().let(::add)
            }
        }

        // Page-level links carry details and myList, unlike the per-variant links, which carry
        // evteTix and the progress-report URL.
        val cardLinkBuilder = CardLinksBuilder(
            details = details,
            myList = myList,
            progressId = id,
        ).asDTO()

        // primaryButton is the first variant, so an empty providerVariantsNames throws
        // NoSuchElementException here. The section title switches on the variant count: two names
        // give the multi-provider text, while one name gives the single Strim text.
        val stackedContent = DTOStackedContent(
            links = cardLinkBuilder,
            primaryButton = providerVariants.first(),
            images = DTOImages(
                backdrop = DTOResourceLink(backdropImage),
                artwork = (images?.let {
                    // A null images leaves artwork, background and mobile all null; otherwise the
                    // same URL fills all three slots.
                    DTOResourceLink(it)
                }),
                background = (images?.let {
                    DTOResourceLink(it)
                }),
                mobile = (images?.let {
                    DTOResourceLink(it)
                }),
            ),
            metadata = DTOMetadata(
                ageLimit,
                description,
                durationInSeconds,
                imdbRating,
                productionYear,
                subtitle,
                title,
                extendedMetadata,
                null,
            ),
            label = primaryButtonText,
            logos = logos.map {
                // Each entry in logos becomes one DTOLogo, in the same order, with its key derived
                // from the URL by LogoUtils.
                DTOLogo(
                    logo = it,
                    logoKey = LogoUtils.logoKey(it)
                )
            },
            sections = listOf(
                DTOSection(
                    trackingId,
                    null,
                    DTOProviderVariants(
                        title = if (providerVariants.size > 1) "Tilgjengelig fra flere tilbydere" else "Se på Strim",
                        variants = providerVariants,
                    ),
                    null,
                    null,
                    null,
                    null,
                ),
            ),
            tracking = DTOTracking(
                id = trackingId,
                label = title,
            ),
            userData = DTOUserData(
                isInMyList = inMyList,
                thumbRating = thumbRating,
            ),
        )

        // The two trailing nulls are positional arguments for the remaining DTOSyleLiaPage fields.
        return DTOSyleLiaPage(
            id = id,
            singleProgramOrMovie = stackedContent,
            null,
            null,
        )
    }

    /**
     * asDTO always sets id and singleProgramOrMovie, so response is non-null and this assertion
     * does not throw.
     */
    fun asSyleLiaPage(): SyleLiaPage = asDTO().response!!
}
