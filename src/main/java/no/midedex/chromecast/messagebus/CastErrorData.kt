/*
 * Error payload with two required strings, an error type and a message.
 */
package no.midedex.chromecast.messagebus

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CastErrorData(
    val errorType: String,
    val message: String
)
