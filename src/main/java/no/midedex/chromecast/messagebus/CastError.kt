package no.midedex.chromecast.messagebus

import castmessage.CastEvent
import com.squareup.moshi.JsonClass

/**
 * Cast event carrying error details under "messageData"; see CastErrorData.
 */
@JsonClass(generateAdapter = true)
data class CastError(
    val messageData: CastErrorData
) : CastEvent()
