package no.midedex.chromecast.messagebus

import no.midedex.chromecast.messagebus.BaseResponseEvent
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
/**
 * This is a BaseResponseEvent whose messageData is non-null, although the language inside it may be null.
 */
public data class TextTrackChanged(
    public val messageData: TextTrackChangedData,
) : BaseResponseEvent()
