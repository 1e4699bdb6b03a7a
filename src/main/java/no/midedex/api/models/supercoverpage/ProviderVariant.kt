/*
 * Describes one provider option for a title, with its links, logo, state, behavior and tracking,
 * plus an optional linear schedule, progress and rental price. isProvider matches the option
 * against an EvteTixProvider through the provider on its evteTix link.
 */
package no.midedex.api.models.supercoverpage

import no.midedex.api.models.card.CardLinks
import no.midedex.api.models.common.Logo
import no.midedex.api.models.common.Tracking
import no.midedex.api.models.title.EvteTixProvider

data class ProviderVariant(
    val _links: CardLinks,
    val behavior: ProviderVariantBehavior,
    val defaultSelected: Boolean,
    val episodeTitle: String?,
    val linearData: LinearData?,
    val logo: Logo,
    val progressData: ProgressData?,
    val state: ProviderVariantState,
    val subtitle: String?,
    val title: String,
    val tracking: Tracking,
    val rentalPrice: String?
) {
    /**
     * False when there is no evteTix link, since null never equals the non-null argument.
     */
    fun isProvider(evteTixProvider: EvteTixProvider) =
        _links.evteTix?.provider == evteTixProvider
}
