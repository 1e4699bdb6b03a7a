/*
 * Outgoing message envelope: a required message type plus an optional payload of any shape.
 */
package no.midedex.chromecast.messagebus

import no.midedex.chromecast.messagebus.MessageTypeOut
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BaseRequestEvent(val messageType: MessageTypeOut, val messageData: Any?)
