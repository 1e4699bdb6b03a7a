/*
 * Response event that reports a change in player state, with the details held in its messageData
 * payload.
 */
package no.midedex.chromecast.messagebus

import no.midedex.chromecast.messagebus.BaseResponseEvent
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CastPlayerStateChanged(
    val messageData: CastPlayerStateChangedData
) : BaseResponseEvent()
