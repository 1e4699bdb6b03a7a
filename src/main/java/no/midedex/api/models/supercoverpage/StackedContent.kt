/*
 * Models a stacked page's main content and reports whether TV2_PLAY is its default provider or
 * appears in any section's variants.
 */
package no.midedex.api.models.supercoverpage

import no.midedex.api.models.card.CardLinks
import no.midedex.api.models.common.Logo
import no.midedex.api.models.common.Tracking
import no.midedex.api.models.title.EvteTixProvider

data class StackedContent(
    val _links: CardLinks,
    val defaultProviderVariant: ProviderVariant?,
    val images: Images,
    val metadata: Metadata,
    val primaryButtonText: String,
    val providerLogos: List<Logo>,
    val sections: List<Section>,
    val tracking: Tracking,
    val userData: UserData?
) {
    fun hasTv2Provider(): Boolean = isDefaultProviderTv2() || hasATv2Provider()

    /**
     * A null default variant counts as false.
     */
    fun isDefaultProviderTv2(): Boolean = defaultProviderVariant?.isProvider(EvteTixProvider.TV2_PLAY) ?: false

    /**
     * Sections with null providerVariants are filtered out before the !! dereference, then the
     * remaining sections' variants are flattened and scanned for TV2_PLAY.
     */
    private fun hasATv2Provider(): Boolean =
        sections
            .filter { it.providerVariants != null }
            .flatMap { it.providerVariants!!.variants }
            .any { it.isProvider(EvteTixProvider.TV2_PLAY) }
}
