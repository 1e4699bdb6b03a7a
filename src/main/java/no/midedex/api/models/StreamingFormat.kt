/*
 * Streaming formats whose constant names match their @Json names exactly, so the JSON strings
 * Moshi uses equal the Kotlin names, Undefined included.
 */
package no.midedex.api.models

import com.squareup.moshi.Json

enum class StreamingFormat {
    @Json(name = "Undefined")
    Undefined,

    @Json(name = "SmoothStreamingIIS")
    SmoothStreamingIIS,

    @Json(name = "SmoothStreaming")
    SmoothStreaming,

    @Json(name = "HLS")
    HLS,

    @Json(name = "HDS")
    HDS,

    @Json(name = "Dash")
    Dash,

    @Json(name = "HLSF")
    HLSF,

    @Json(name = "DASHPR")
    DASHPR,
}
