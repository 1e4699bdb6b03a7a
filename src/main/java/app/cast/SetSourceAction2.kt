/*
 * Asks the Cast receiver to load a title. Authentication is refreshed first. Then asset id, live
 * flag, start time, language preferences and user id go into a set-source request, which the host
 * sends. The callback is called once on each path that returns normally: with ERROR when the
 * refresh fails, otherwise with the send result.
 */
package app.cast

import app.analytics2.DeviceType
import app.analytics2.StreamOrWidgetEvent
import app.cast.message.MessageType
import app.cast.state.CastSendResult
import app.time.Seconds
import app.logging.Logger
import no.midedex.api.models.title.Title
import no.midedex.chromecast.messagebus.BaseRequestEvent
import no.midedex.chromecast.messagebus.SetSourceRequestParams
import no.midedex.utils.preferenceStorage.SettingsKeys
import kotlinx.coroutines.flow.first

class SetSourceAction2(private val host: CastPlaybackController,
                       private val playbackPosition: Seconds?,
                       private val title: Title,
                       private val callback: (CastSendResult) -> Unit,
                       private val notifyOnSuccess: Boolean) {
    suspend operator fun invoke() {

        val authenticator = host.authenticator
        val success = authenticator.refreshAndWait()
        val accessToken = authenticator.getAccessToken()
        // A failed refresh and a missing token both end here, so no request is built without an
        // access token.
        if (!success || accessToken == null) {
            val errorMessage = "Failed to refresh token before setSource."
            Logger.errorMessage(errorMessage)
            callback(CastSendResult.ERROR)
            return
        }

        // The position is sent in milliseconds, and a null position means the receiver is told 0.
        val timeStamp: Long = playbackPosition?.toMilliseconds()?.value ?: 0L
        val assetId = title.getAssetId()
        val isLive = title.isLiveAsset()
        // Only the first value each preference flow emits is used, and the call suspends until one
        // arrives. "no" is the default passed for both languages.
        val audioLanguage = host.preferences.get(SettingsKeys.audioLanguageKey, "no").first()
        val streamingSessionId = "streamingSessionId"
        val textLanguage = host.preferences.get(SettingsKeys.subtitleLanguageKey, "no").first()
        val cid = authenticator.userInfo?.cid ?: ""

        val params = SetSourceRequestParams(
            assetId,
            isLive,
            accessToken,
            timeStamp,
            streamingSessionId,
            audioLanguage,
            textLanguage,
            cid,
        )
        val request = BaseRequestEvent(MessageType.SET_SOURCE, params)
        val result = host.sendRequest(request)
        // Analytics is logged only when the send succeeded and the caller asked for it. The
        // callback gets the result either way.
        if (result == CastSendResult.SUCCESS && notifyOnSuccess) {
            val event = StreamOrWidgetEvent(title, DeviceType.CHROMECAST)
            host.analytics.logEvent(event)
        }
        callback(result)

    }

}
