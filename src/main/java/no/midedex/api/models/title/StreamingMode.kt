/*
 * Moshi maps these constants to the JSON names in their @Json annotations.
 */
package no.midedex.api.models.title

import com.squareup.moshi.Json

enum class StreamingMode {
    @Json(name = "OnDemand")
    ON_DEMAND,

    @Json(name = "Live")
    LIVE,

    @Json(name = "External")
    EXTERNAL,

    @Json(name = "None")
    NONE,
}
