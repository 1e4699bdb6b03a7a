/*
 * Removes a progress listener from the cast state's client and returns Unit, or logs and returns
 * null when no cast state is available. When no ids are left in the listener's removal entry, the
 * entry is dropped and its pending task cancelled.
 */
package app.playback

import app.cast.OwnerHolder
import app.logging.Logger
import cast.common.Preconditions
import cast.notification.DelayedRemoval

suspend fun CastHelper.removeProgressListener(listenerKey: OwnerHolder): Unit? {
    return getCastState()?.let { rmc ->
        Preconditions.checkMainThread("Must be called from the main thread.")
        // A key that is not present gives null, and all cleanup is skipped.
        val removalRequest = rmc.progressListeners.remove(listenerKey) as DelayedRemoval?
        if (removalRequest != null) {
            val ids = removalRequest.itemIds
            ids.remove(listenerKey)
            // Cleanup only runs once the last id is gone. For example, ids {a, b} minus a still
            // holds b, so the task stays scheduled.
            if (ids.isEmpty()) {
                // delayedRemovals is keyed by the entry's delayMillis.
                rmc.delayedRemovals.remove(removalRequest.delayMillis)
                removalRequest.let {
                    // Cancels the task posted on the owner's handler and marks the entry as not
                    // scheduled.
                    it.owner.handler.removeCallbacks(it.removalTask)
                    it.isScheduled = false
                }
            }
        }
        Unit
    } ?: run {
        Logger.infoMessage("Failed to remove progress listener")
        null
    }
}
