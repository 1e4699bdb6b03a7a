/*
 * Converts the external-playback links DTO into EvteTixLinks, and every field is listed as
 * required. The provider id is resolved to an EvteTixProvider. An id that does not resolve is only
 * logged, and the result is still built.
 */
package no.midedex.api.dtoModels.title

import com.squareup.moshi.JsonClass
import app.logging.Logger3
import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.models.title.EvteTixLinks
import no.midedex.api.models.title.EvteTixProvider

@JsonClass(generateAdapter = true)
data class DTOEvteTixLinks(
  val displayName: String?,
  val androidTvPlaystoreUri: String?,
  val androidTvPlaybackUri: String?,
  val androidTvAppId: String?,
  val androidPlaystoreUri: String?,
  val androidPlaybackUri: String?,
  val androidAppId: String?,
  val providerId: String?
) : DTOModel<EvteTixLinks>() {
  /**
   * Lists all eight constructor values, including providerId, which the result does not keep as a
   * string.
   */
  override val requiredProperties = mapOf(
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
    // The !! throws NullPointerException when providerId is null, before any logging or any other
    // field is checked.
    val evteTixProvider = EvteTixProvider.fromProviderId(providerId!!)
    // An unrecognised provider is logged but not rejected. The result carries
    // EvteTixProvider.UNKNOWN in place of the raw id.
    if (evteTixProvider == EvteTixProvider.UNKNOWN) {
      // Logs two info lines with the raw id and display name, then a warning. After that, the
      // method carries on normally.
      Logger3.instance.run {
        infoMessage("Provider-ID: '$providerId'. DisplayName: '$displayName'")
        infoMessage(
          "If this is a provider requiring special handling (such as " +
              "account activation), this will not be enforced. App jumping will (probably) work, " +
              "but we should verify that and add this to the enum with known providers."
        )
        warnMessage("Unknown external playback provider")
      }
    }
    // Each !! throws on a null field. providerId itself is dropped, and only the resolved
    // provider, possibly UNKNOWN, is stored.
    return EvteTixLinks(
      displayName = displayName!!,
      androidTvPlaystoreUri = androidTvPlaystoreUri!!,
      androidTvPlaybackUri = androidTvPlaybackUri!!,
      androidTvAppId = androidTvAppId!!,
      androidPlaystoreUri = androidPlaystoreUri!!,
      androidPlaybackUri = androidPlaybackUri!!,
      androidAppId = androidAppId!!,
      provider = evteTixProvider
    )
  }
}
