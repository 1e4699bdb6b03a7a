/*
 * Routes each text message from a cast receiver to the matching callback on the CastManager. The
 * message is parsed with the manager's audioTrackBus adapter and matched by event type, and an
 * unknown type is only logged.
 */
package app.cast

import app.cast.events.CastEvent
import app.cast.receiver.CastMessageListener
import com.google.android.gms.cast.CastDevice
import com.squareup.moshi.JsonDataException
import app.logging.Logger
import no.midedex.chromecast.messagebus.AudioTrackChanged
import no.midedex.chromecast.messagebus.CastError
import no.midedex.chromecast.messagebus.CastPlayerStateChanged
import no.midedex.chromecast.messagebus.TextTrackChanged

class CastMessageDispatcher(private val handler: CastManager) : CastMessageListener {

	override fun onMessageReceived(
		castDevice: CastDevice,
		namespace: String,
		message: String
	) {
		try {
			// A null parse result falls to the else branch and is logged as "Unhandled event
			// null".
			when (val castEvent: CastEvent? = handler.audioTrackBus.fromJson(message) as CastEvent?) {
				is CastPlayerStateChanged -> handler.onCastPlayerStateChanged(castEvent)
				is AudioTrackChanged -> handler.onAudioTrackChanged(castEvent)
				is TextTrackChanged -> handler.onTextTrackChanged(castEvent)
				is CastError -> handler.onCastError(castEvent)
				else -> {
					Logger.info("Unhandled event $castEvent")
					Logger.debug("Unhandled event received on the custom messagebus")
				}
			}
		} catch (e: JsonDataException) {
			// Messages that cannot be parsed as a cast event are ignored
		} catch (t: Throwable) {
			// Any other failure, including one thrown inside a handler callback, is logged and not
			// passed back to the caller.
			Logger.error(t)
		}
	}
}
