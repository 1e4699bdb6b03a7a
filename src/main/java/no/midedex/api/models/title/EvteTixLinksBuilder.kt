/*
 * Supplies a default for every link field so callers override only the values they care about. It
 * then produces either the domain model through build or a transfer object through asDTO. Both
 * take the same eight values in the same order.
 */
package no.midedex.api.models.title

import no.midedex.api.dtoModels.title.DTOEvteTixLinks

public data class EvteTixLinksBuilder(
    val displayName: String = "External App",
    val androidTvPlaystoreUri: String = "https://play.google.com/store/apps/details?id=com.external.app",
    val androidTvPlaybackUri: String = "https://external.app/asset/asset-id",
    val androidTvAppId: String = "com.external.app",
    val androidPlaystoreUri: String = "https://play.google.com/store/apps/details?id=com.external.app",
    val androidPlaybackUri: String = "https://external.app/asset/asset-id",
    val androidAppId: String = "com.external.app",
    val provider: EvteTixProvider = EvteTixProvider.NRK
) {

    /**
     * The DTO receives provider.providerId rather than the enum itself. Arguments are positional,
     * so their order must match the DTOEvteTixLinks constructor. Swapping two String arguments
     * would still compile.
     */
    fun asDTO(): DTOEvteTixLinks = DTOEvteTixLinks(
        displayName,
        androidTvPlaystoreUri,
        androidTvPlaybackUri,
        androidTvAppId,
        androidPlaystoreUri,
        androidPlaybackUri,
        androidAppId,
        provider.providerId
    )

    /**
     * Arguments are positional here too, and seven of them are Strings, so a reordering would
     * silently swap URIs or ids.
     */
    fun build(): EvteTixLinks = EvteTixLinks(
        displayName,
        androidTvPlaystoreUri,
        androidTvPlaybackUri,
        androidTvAppId,
        androidPlaystoreUri,
        androidPlaybackUri,
        androidAppId,
        provider
    )
}
