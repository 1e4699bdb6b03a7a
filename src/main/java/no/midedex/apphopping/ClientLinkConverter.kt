/*
 * Maps shared EvteTixLinks to the fields one kind of device needs. ForMobile takes the Android
 * phone store URI, playback URI and app id, while ForTV takes the Android TV versions. Both copy
 * displayName unchanged.
 */
package no.midedex.apphopping

import no.midedex.api.models.title.EvteTixLinks

internal sealed class ClientLinkConverter {
    /**
     * Callers choose a variant by device type and then call convert without branching on device
     * themselves.
     */
    abstract fun convert(links: EvteTixLinks): ClientSpecificEvteTixLinks

    /***
     * version for mobile devices
     */
    object ForMobile : ClientLinkConverter() {
        override fun convert(links: EvteTixLinks) = ClientSpecificEvteTixLinks(
            displayName = links.displayName,
            playstoreUri = links.androidPlaystoreUri,
            playbackUri = links.androidPlaybackUri,
            appId = links.androidAppId
        )
    }

    /***
     * version for tv devices
     */
    object ForTV : ClientLinkConverter() {
        /**
         * Only the store URI, playback URI and app id differ from the mobile variant.
         */
        override fun convert(links: EvteTixLinks) = ClientSpecificEvteTixLinks(
            displayName = links.displayName,
            playstoreUri = links.androidTvPlaystoreUri,
            playbackUri = links.androidTvPlaybackUri,
            appId = links.androidTvAppId
        )
    }
}
