/*
 * Turns a parsed set of nullable playback-link strings into an EvteTixLinks value. Moshi fills the
 * DTO through its generated adapter. requiredProperties pairs each field name with its value for
 * the DTOModel base. toValidResponse then asserts every field non-null and resolves providerId
 * into an EvteTixProvider.
 */
package no.midedex.api.dto_models.title

import com.squareup.moshi.JsonClass
import no.midedex.api.dto_models.DTOModel
import no.midedex.api.models.title.EvteTixLinks
import no.midedex.api.models.title.EvteTixProvider
import timber.log.Timber

@JsonClass(generateAdapter = true)
data class DTOEvteTixLinks(
    val displayName: String?,
    val androidTvPlaystoreUri: String?,
    val androidTvPlaybackUri: String?,
    val androidTvAppId: String?,
    val androidPlaystoreUri: String?,
    val androidPlaybackUri: String?,
    val androidAppId: String?,
    val providerId: String?,
) : DTOModel<EvteTixLinks>() {
    /**
     * All eight fields appear here, matching the eight non-null assertions below; a null in any
     * one of them makes toValidResponse throw NullPointerException.
     */
    override val requiredProperties: Map<String, String?> = mapOf(
        "displayName" to displayName,
        "androidTvPlaystoreUri" to androidTvPlaystoreUri,
        "androidTvPlaybackUri" to androidTvPlaybackUri,
        "androidTvAppId" to androidTvAppId,
        "androidPlaystoreUri" to androidPlaystoreUri,
        "androidPlaybackUri" to androidPlaybackUri,
        "androidAppId" to androidAppId,
        "providerId" to providerId,
    )

    override fun toValidResponse(): EvteTixLinks {
        // providerId is not copied as a string but resolved to an EvteTixProvider; when that gives
        // UNKNOWN the code only logs and still builds the result.
        val provider = EvteTixProvider.fromProviderId(providerId!!)
        if (provider == EvteTixProvider.UNKNOWN) {
            Timber.i("Provider-ID: '${providerId}'. DisplayName: '${displayName}'")
            Timber.i("If this is a provider requiring special handling (such as account activation), this will not be enforced. App jumping will (probably) work, but we should verify that and add this to the enum with known providers.")
            Timber.w("Unknown external playback provider")
        }
        // Each !! throws NullPointerException on a null field, so no partly filled EvteTixLinks is
        // ever returned.
        return EvteTixLinks(
            displayName = displayName!!,
            androidTvPlaystoreUri = androidTvPlaystoreUri!!,
            androidTvPlaybackUri = androidTvPlaybackUri!!,
            androidTvAppId = androidTvAppId!!,
            androidPlaystoreUri = androidPlaystoreUri!!,
            androidPlaybackUri = androidPlaybackUri!!,
            androidAppId = androidAppId!!,
            provider = provider,
        )
    }
}
