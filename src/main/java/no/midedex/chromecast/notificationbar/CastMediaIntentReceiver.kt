/*
 * Turns four custom notification-bar actions from the Cast framework into seeks on the cast
 * stream. onReceiveOtherAction maps the action string to a CastNotificationAction and launches a
 * main-thread coroutine that reads the stream position through a CastSdkHelper and seeks by the
 * action's skipInterval. A new helper is built from the application context on each call that has
 * a context; any other action string does nothing.
 */
package no.midedex.chromecast.notificationbar

import android.content.Context
import android.content.Intent
import no.midedex.chromecast.utils.CastSdkHelper
import no.midedex.utils.Seconds
import no.midedex.chromecast.notificationbar.CastNotificationAction
import com.google.android.gms.cast.framework.media.MediaIntentReceiver
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * This class can be used to implement additional actions in the notification bar
 */
class CastMediaIntentReceiver : MediaIntentReceiver(), CoroutineScope {
    /**
     * SupervisorJob keeps one failed skip from cancelling the scope's later skips.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main + SupervisorJob() +
            CoroutineName(CastMediaIntentReceiver::class.java.name)

    private var castSdkHelper: CastSdkHelper? = null

    override fun onReceiveOtherAction(context: Context?, action: String, intent: Intent) {
        context?.let { castSdkHelper = CastSdkHelper(it.applicationContext) }
        when (val skipAction = when (action) {
            "REWIND_10" -> CastNotificationAction.REWIND_10
            "REWIND_30" -> CastNotificationAction.REWIND_30
            "FORWARD_10" -> CastNotificationAction.FORWARD_10
            "FORWARD_30" -> CastNotificationAction.FORWARD_30
            else -> null
        }) {
            null -> {}
            else -> when {
                // Both branches launch the same skip; only the sign of skipInterval decides
                // direction.
                skipAction.isForwardAction() -> {
                    val skipInterval = skipAction.skipInterval
                    launch(Dispatchers.Main) {
                        performSkip(skipInterval)
                    }
                }

                skipAction.isRewindAction() -> {
                    val skipInterval = skipAction.skipInterval
                    launch(Dispatchers.Main) {
                        performSkip(skipInterval)
                    }
                }
            }
        }
    }

    /**
     * Moves the cast stream by interval from its current position; a negative interval rewinds.
     */
    private suspend fun performSkip(interval: Seconds) {
        // No helper or no known position means the skip is dropped.
        val helper = castSdkHelper ?: return
        val position = helper.getStreamPos() ?: return
        // For example, position 100 and interval -10 seek to 90.
        helper.seek(position + interval)
    }
}
