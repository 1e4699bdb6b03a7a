/*
 * Builds the Cast framework configuration by nesting three builders: notification options go into
 * media options, which go into the final CastOptions, so each inner build must finish before the
 * outer one uses it. The receiver application id and the activity opened from the notification
 * come from the constructor.
 */
package no.midedex.chromecast

import android.content.Context
import no.midedex.chromecast.notificationbar.CastNotificationActionsProvider
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.NotificationOptions
import no.midedex.chromecast.notificationbar.CastMediaIntentReceiver

open class CastOptionsProvider(val receiverAppId: String, val targetActivityClassName: String) : OptionsProvider {
    override fun getCastOptions(appContext: Context): CastOptions {

        val app = NotificationOptions.Builder().apply {
            setNotificationActionsProvider(CastNotificationActionsProvider(appContext))
            setTargetActivityClassName(this@CastOptionsProvider.targetActivityClassName)
        }
        val notificationOptions = app.build()

        val mediaOptions = CastMediaOptions.Builder()
            .setMediaIntentReceiverClassName(CastMediaIntentReceiver::class.java.name)
            .setNotificationOptions(notificationOptions)
            .build()

        return CastOptions.Builder()
            .setReceiverApplicationId(receiverAppId)
            .setStopReceiverApplicationWhenEndingSession(true)
            .setCastMediaOptions(mediaOptions)
            .build()
    }

    /**
     * Returning null adds no session providers beyond the default Cast one.
     */
    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? {
        return null
    }
}
