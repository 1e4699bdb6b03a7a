/*
 * Holds a single non-null language string, serialized by a Moshi-generated adapter.
 */
package no.midedex.chromecast.messagebus

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TextTrackRequestParams(
    @Suppress("unused") val language: String
)
