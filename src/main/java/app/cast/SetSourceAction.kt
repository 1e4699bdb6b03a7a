/*
 * Sends a SET_SOURCE request for a channel to the receiver once the access token has been
 * refreshed. The start offset comes from the player's position, duration, the live window and
 * delay, and an optional timeshift start. Session and analytics ids are read from preferences. The
 * callback always receives a result: ERROR when token refresh fails, otherwise the send result.
 */
package app.cast

import app.analytics2.DeviceType
import app.analytics2.StreamOrWidgetEvent
import app.messages.CastRequestType
import app.model.CastSendResult
import app.time.EpochSeconds
import app.time.Seconds
import app.time.s
import kotlinx.coroutines.flow.first
import app.logging.Logger
import no.midedex.api.models.epg.ITVChannel
import no.midedex.chromecast.messagebus.BaseRequestEvent
import no.midedex.chromecast.messagebus.SetSourceRequestParams
import no.midedex.utils.preferenceStorage.SettingsKeys

object SetSourceAction {
    suspend operator fun invoke(
        viewModel: CastPlaybackController,
        timeshiftTime: EpochSeconds?,
        channel: ITVChannel,
        sendSetSourceMsgCallback: (CastSendResult) -> Unit,
        shouldLogAnalytics: Boolean,
    ): Unit = with(viewModel) {
        // Both a successful refresh and a non-null token are needed. If either fails, the callback
        // gets ERROR and nothing is sent.
        val refreshSuccess = authenticator.refreshAndWait()
        val tokenString = authenticator.getAccessToken()

        if (!refreshSuccess || tokenString == null) {
            Logger.e("Failed to refresh token before setSource.")

            sendSetSourceMsgCallback(CastSendResult.ERROR)
            return
        }

        val startTime = timeshiftTime ?: EpochSeconds(0)
        val clock = viewModel.clock
        // Only the second and third components are used, as the live window and live delay.
        val (_, liveWindow, liveDelay) = viewModel.deviceInfo
        val position = stateHolder.currentPosition.value ?: 0.s
        val duration = stateHolder.duration.value
        // Distance from the live edge, falling back to the live window when no duration is known
        val start = (duration ?: position + liveWindow) - position
        val end = clock.now() - start - liveDelay
        val mediaTime = Seconds(position.value + startTime.value - end.value)
        val channelId = channel.channelId.toString()
        val preferenceStorage = viewModel.preferenceStorage
        val sessionId =
            preferenceStorage.get(SettingsKeys.streamingSessionId, "no").first()
        val aid =
            preferenceStorage.get(SettingsKeys.adAnalyticsSessionId, "no").first()
        val cid = authenticator.userInfo?.cid ?: ""

        val request = BaseRequestEvent(
            CastRequestType.SET_SOURCE,
            SetSourceRequestParams(
                channelId,
                true,
                tokenString,
                mediaTime.toMilliseconds().value,
                "streamingSessionId",
                sessionId,
                aid,
                cid
            )
        )

        val sendMessageResult = sendRequest(request)
        // Analytics are logged only on SUCCESS and only when the caller asks for it.
        if (sendMessageResult == CastSendResult.SUCCESS && shouldLogAnalytics) {
            analytics.logEvent(
                StreamOrWidgetEvent(
                    channel,
                    DeviceType.CHROMECAST
                )
            )
        }
        sendSetSourceMsgCallback(sendMessageResult)
    }
}
