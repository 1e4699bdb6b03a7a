/*
 * Actions a card behavior can trigger, each read by Moshi from the JSON name held in its text.
 * NONE is the fallback that behavior() returns, and behavior() skips Unknown entries when it picks
 * one.
 */
package no.midedex.api.models.card

import com.squareup.moshi.Json

enum class BehaviorTarget(val text: String) {
    @Json(name = "OpenCoverPage") OpenCoverPage("OpenCoverPage"),
    @Json(name = "OpenSyleLiaPage") OpenSyleLiaPage("OpenSyleLiaPage"),
    @Json(name = "OpenEpisodeCoverPage") OpenEpisodeCoverPage("OpenEpisodeCoverPage"),
    @Json(name = "OpenCollection") OpenCollection("OpenCollection"),
    @Json(name = "PlayChannel") PlayChannel("PlayChannel"),
    @Json(name = "PlayExternalChannel") PlayExternalChannel("PlayExternalChannel"),
    @Json(name = "PlayAsset") PlayAsset("PlayAsset"),
    @Json(name = "PlayExternalAsset") PlayExternalAsset("PlayExternalAsset"),
    @Json(name = "None") NONE("None"),
    @Json(name = "Unknown") Unknown("Unknown");
}
