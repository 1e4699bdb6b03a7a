/*
 * Payload of an audio track change, holding only the language string.
 */
package no.midedex.chromecast.messagebus

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioTrackChangedData(val language: String)
