/*
 * Builds a set-app-data request from the current session id and a launching sender, sends it
 * through the host and returns the send result unchanged.
 */
package app.cast

import app.cast.message.MessageType
import no.midedex.chromecast.messagebus.BaseRequestEvent
import no.midedex.chromecast.messagebus.SetAppDataRequestParams

class SetAppDataAction(private val host: CastPlaybackController){
    suspend operator fun invoke(): Any? {

        val sessionId = host.sessionIdProvider.getSessionId()
        val sender = host.createLaunchingSender()
        val params = SetAppDataRequestParams(sessionId, sender)
        val request = BaseRequestEvent(MessageType.SET_APP_DATA, params)
        return (host.sendRequest(request))

    }
}
