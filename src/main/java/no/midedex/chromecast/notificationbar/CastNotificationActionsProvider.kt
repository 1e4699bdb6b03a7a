/*
 * Supplies the Cast framework with the media notification's buttons, choosing 30-second skips for
 * live streams and 10-second skips otherwise. Both lists run rewind, play/pause toggle, forward,
 * stop, and the compact view shows the first three.
 */
package no.midedex.chromecast.notificationbar

import android.content.Context

import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.media.NotificationAction
import com.google.android.gms.cast.framework.media.NotificationActionsProvider

private const val TOGGLE_PLAYBACK_ACTION = "com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK"
private const val STOP_CASTING_ACTION = "com.google.android.gms.cast.framework.action.STOP_CASTING"
class CastNotificationActionsProvider(appContext: Context): NotificationActionsProvider(appContext) {
    override fun getNotificationActions(): List<NotificationAction> {
        // Decided on each call, so the skip length follows whichever session is current when the
        // framework asks.
        return if (isLive()) listOf(
            CastNotificationAction.REWIND_30.toNotificationAction(),
            createAction(TOGGLE_PLAYBACK_ACTION),
            CastNotificationAction.FORWARD_30.toNotificationAction(),
            createAction(STOP_CASTING_ACTION),
        ) else listOf(
            CastNotificationAction.REWIND_10.toNotificationAction(),
            createAction(TOGGLE_PLAYBACK_ACTION),
            CastNotificationAction.FORWARD_10.toNotificationAction(),
            createAction(STOP_CASTING_ACTION),
        )
    }

    private fun isLive(): Boolean {
        // Any missing piece in this chain, such as no current cast session, ends in null.
        val remoteMediaClient = CastContext.getSharedInstance(applicationContext).sessionManager.currentCastSession?.remoteMediaClient
        // A null client counts as not live, so the 10-second buttons are used.
        return remoteMediaClient?.isLiveStream ?: false
    }

    override fun getCompactViewActionIndices(): IntArray {
        // These indices point into the lists above, so reordering them changes which buttons the
        // compact view shows.
        return intArrayOf(0, 1, 2)
    }

    /**
     * Sets only the action string; no icon is set here.
     */
    private fun createAction(name: String): NotificationAction {
        return NotificationAction.Builder()
            .setAction(name)
            .build()
    }
}
