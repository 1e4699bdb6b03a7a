/*
 * Request parameters that ask for an audio track by language string.
 */
package no.midedex.chromecast.messagebus

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioTrackRequestParams(val language: String)
