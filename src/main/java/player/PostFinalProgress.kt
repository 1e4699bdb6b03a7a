/*
 * Posts the tracker's last pending progress one final time and then resets the tracker. If the
 * position or the content id is null, nothing is posted, but the job is still cancelled and both
 * fields are still cleared.
 */
package player

import app.logging.Logger3
import kotlinx.coroutines.withContext
import no.midedex.api.models.title.Progress

class PostFinalProgress(
    private val tracker: ProgressTracker
) {

    suspend fun run() {
        // Both fields are copied to locals first so the null check and the post use the same
        // values.
        val position = tracker.pendingPosition
        val titleId = tracker.pendingContentId

        if (position != null && titleId != null) {
            val duration = position.currentPosition
            Logger3.debugMessage("Final progress to post: $duration")
            val progress = Progress(duration.seconds)

            withContext(tracker.dispatcher.io) {
                Logger3.debugMessage("Posting progress $progress to $titleId")
                tracker.api.fireAndForget("StoreProgressManager") {
                    postProgress(titleId, progress)
                }
            }
        }

        // Cancelling and clearing come after the post, so the final position is read before the
        // reset.
        tracker.job.cancel()
        tracker.pendingPosition = null
        tracker.pendingContentId = null
    }
}
