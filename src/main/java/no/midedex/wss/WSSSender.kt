/*
 * Builds JSON payloads and emits them on the socket under WSSEvent constants: device info from the
 * provider, media player state, and streaming start and stop for a domain.
 */
package no.midedex.wss

import io.socket.emitter.Emitter
import app.time.EpochMillis
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import no.midedex.utils.asISO8601

class WSSSender(private val socket: Emitter, private val deviceInfoJSONProvider: DeviceInfoJSONProvider) {

    fun sendDeviceInfo() {
        socket.emit(WSSEvent.DeviceInfo, deviceInfoJSONProvider.createJSON())
    }

    /**
     * The state is sent by its enum name. positionDateTime and channel_id are added only when
     * their arguments are non-null, so a call with only a url and a state yields just two keys.
     */
    fun sendMediaPlayerState(manifestUrl: String, state: MediaPlayerStateState, currentTime: EpochMillis? = null, channelId: Int? = null) {
        val jsonObject = JSONObject()
        jsonObject.put("state", state.name)
        jsonObject.put("url", manifestUrl)
        // positionDateTime is sent only when a timestamp is given. The milliseconds are
        // followed by three zeros to give six fractional digits, so 123 ms prints as 123000.
        if (currentTime != null) {
            val dateFormat = SimpleDateFormat("HH:mm:ss", Locale("no"))
            dateFormat.timeZone = TimeZone.getTimeZone("Europe/Oslo")

            val date = currentTime.toDate()

            jsonObject.put("positionDateTime", date.asISO8601())
        }

        if (channelId != null) {
            jsonObject.put("channel_id", channelId);
        }

        socket.emit(WSSEvent.MediaPlayerState, jsonObject)
    }

    fun sendStreamingStart(domain: String) {
        // An empty domain sends no event; sendStreamingStop does the same.
        if (!domain.equals("")) {
            val jsonObject = JSONObject()
            jsonObject.put("domain", domain)
            socket.emit(WSSEvent.StreamingStart, jsonObject)
        }
    }

    fun sendStreamingStop(domain: String) {
        if (!domain.equals("")) {
            val jsonObject = JSONObject()
            jsonObject.put("domain", domain)
            socket.emit(WSSEvent.StreamingStop, jsonObject)
        }
    }
}
