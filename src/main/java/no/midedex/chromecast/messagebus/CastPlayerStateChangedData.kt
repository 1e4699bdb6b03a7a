/*
 * Player state payload that holds the new state only as a free-form type string.
 */
package no.midedex.chromecast.messagebus

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CastPlayerStateChangedData(
    val type: String
)
