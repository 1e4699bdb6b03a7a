/*
 * Response event that reports an error, with the details held in messageData.
 */
package no.midedex.chromecast.messagebus

import no.midedex.chromecast.messagebus.BaseResponseEvent
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CastError(
    val messageData: CastErrorData
) : BaseResponseEvent()
