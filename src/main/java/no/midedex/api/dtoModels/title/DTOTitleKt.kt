package no.midedex.api.dtoModels.title

import no.midedex.api.models.links.ResourceLink
import no.midedex.api.models.title.EvteTixLinks
import no.midedex.api.models.title.EvteTixProvider

/**
 * The web URL uses the last path segment of the deep link's href. For example, href "a/b/xyz"
 * gives ".../program/xyz?source=thirdpartycatalog&autostart=true". The arguments are positional,
 * so their meaning follows EvteTixLinks' parameter order.
 */
internal fun evteTixLinksForNRKCatchup(
    nrkDeepLink: ResourceLink
) = EvteTixLinks(
    "NRK TV",
    "https://play.google.com/store/apps/details?id=no.nrk.tv",
    "https://tv.nrk.no/program/${nrkDeepLink.href.split("/").last()}?source=thirdpartycatalog&autostart=true",
    "no.nrk.tv",
    "https://play.google.com/store/apps/details?id=no.nrk.tv",
    nrkDeepLink.href,
    "no.nrk.tv",
    EvteTixProvider.NRK,
)
