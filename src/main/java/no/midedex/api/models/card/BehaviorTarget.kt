package no.midedex.api.models.card

import json.JsonName

/**
 * NONE is read from "None". behavior() also returns NONE as its fallback, and it skips behaviors
 * whose target is Unknown.
 */
enum class BehaviorTarget(val text: String) {
    @JsonName("OpenCoverPage") OpenCoverPage("OpenCoverPage"),
    @JsonName("OpenSyleLiaPage") OpenSyleLiaPage("OpenSyleLiaPage"),
    @JsonName("OpenEpisodeCoverPage") OpenEpisodeCoverPage("OpenEpisodeCoverPage"),
    @JsonName("OpenCollection") OpenCollection("OpenCollection"),
    @JsonName("PlayChannel") PlayChannel("PlayChannel"),
    @JsonName("PlayExternalChannel") PlayExternalChannel("PlayExternalChannel"),
    @JsonName("PlayAsset") PlayAsset("PlayAsset"),
    @JsonName("PlayExternalAsset") PlayExternalAsset("PlayExternalAsset"),
    @JsonName("None") NONE("None"),
    @JsonName("Unknown") Unknown("Unknown");
}
