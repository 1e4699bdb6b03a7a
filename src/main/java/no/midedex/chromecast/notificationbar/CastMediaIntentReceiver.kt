package no.midedex.chromecast.notificationbar

import G9.C_2
import G9.K_2
import G9.r0_2
import android.content.Context
import android.content.Intent
import castcontrol.SkipAction
import com.google.android.gms.cast.framework.media.MediaIntentReceiver
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * This class can be used to implement additional actions in the notification bar
 */
class CastMediaIntentReceiver : MediaIntentReceiver(), CoroutineScope {
    override val coroutineContext: CoroutineContext = K_2.a + C_2.d() +
            CoroutineName(CastMediaIntentReceiver::class.java.name)

    override fun onReceiveOtherAction(context: Context?, action: String, intent: Intent) {
        // Only these four action strings map to a skip; any other action is ignored.
        when (val skipAction = when (action) {
            "REWIND_10" -> SkipAction.REWIND_10
            "REWIND_30" -> SkipAction.REWIND_30
            "FORWARD_10" -> SkipAction.FORWARD_10
            "FORWARD_30" -> SkipAction.FORWARD_30
            else -> null
        }) {
            null -> {}
            else -> when {
                // Both branches pass the interval unchanged to performSkip. An action that is
                // neither forward nor rewind does nothing.
                skipAction.isForwardAction -> {
                    val skipInterval = skipAction.skipInterval
                    // The interval is read before launch, so the coroutine captures only that
                    // value.
                    launch(r0_2.b) {
                        performSkip(skipInterval)
                    }
                }

                skipAction.isRewindAction -> {
                    val skipInterval = skipAction.skipInterval
                    launch(r0_2.b) {
                        performSkip(skipInterval)
                    }
                }
            }
        }
    }
}
