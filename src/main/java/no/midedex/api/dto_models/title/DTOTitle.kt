/*
 * Builds the links for opening a title in an external catch-up app from its deep link, which is
 * used unchanged as packageUri.
 */
package no.midedex.api.dto_models.title

import no.midedex.api.models.links.ResourceLink
import no.midedex.api.models.title.EvteTixLinks
import no.midedex.api.models.title.EvteTixProvider

internal fun evteTixLinksForNRKCatchup(nrkDeepLink: ResourceLink): EvteTixLinks {
    // webPage keeps only the text after the last slash of the href, so a/b/123 gives 123, while a
    // trailing slash gives an empty id.
    return EvteTixLinks(
        name = "NRK TV",
        downloadLink = "https://play.google.com/store/apps/details?id=no.nrk.tv",
        webPage = "https://tv.nrk.no/program/${nrkDeepLink.href.split("/").last()}?source=thirdpartycatalog&autostart=true",
        packageName = "no.nrk.tv",
        androidDownloadLink = "https://play.google.com/store/apps/details?id=no.nrk.tv",
        packageUri = nrkDeepLink.href,
        oemNativePackageName = "no.nrk.tv",
        playbackProvider = EvteTixProvider.NRK
    )
}
