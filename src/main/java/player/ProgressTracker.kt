/*
 * Posts playback progress for the current title every two minutes while its scope is active.
 * Callers set pendingPosition and pendingContentId. runTracking then calls postPendingProgress in
 * a loop, which sends the current position as a Progress on the io dispatcher. PostFinalProgress
 * uses the same fields, dispatcher and api for the last post, then cancels job and clears the
 * fields.
 */
package player

import app.factory.DefaultFactory
import app.logging.Logger3
import app.time.CoroutineScopeProvider
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import no.midedex.api.ApiWrapper
import no.midedex.api.models.title.Progress
import java.util.concurrent.TimeUnit

class ProgressTracker(
    val viewModel: PlayerViewModel,
    val api: ApiWrapper
) {

    companion object {
        const val START_INDEX = 0
        /**
         * This is 2 × 60 × 1000 = 120000 ms between posts.
         */
        val DELAY_MILLIS = TimeUnit.MINUTES.toMillis(2L)

        // Posts the pending progress periodically for as long as the tracker's scope is active
        suspend fun runTracking(tracker: ProgressTracker) {
            // The first post happens right away. The loop checks the scope only between delays, so
            // cancelling the scope ends it at the next check, or inside delay.
            while (tracker.scope.isActive) {
                tracker.postPendingProgress()
                delay(DELAY_MILLIS)
            }
        }
    }

    var pendingPosition: VodPlayerMoment? = null
    var pendingContentId: String? = null
    val dispatcher: CoroutineScopeProvider = DefaultFactory(19)
    /**
     * SupervisorJob keeps one failed child from cancelling the scope and its other children.
     */
    val scope = CoroutineScope(Dispatchers.Default + SupervisorJob() + CoroutineName(UiHelpers::class.java.name))
    var job: Job = Job()

    suspend fun postPendingProgress() {
        // Copying the mutable fields to locals lets the null check hold for the post, even if the
        // fields change meanwhile.
        val position = pendingPosition
        val titleId = pendingContentId

        // If either value is missing, the call does nothing. Tracking can run before a title is
        // set.
        if (position != null && titleId != null) {
            val duration = position.currentPosition
            val progress = Progress(duration.seconds)
            withContext(dispatcher.io) {
                Logger3.debugMessage("Posting progress $progress to $titleId")
                api.fireAndForget("StoreProgressManager") {
                    postProgress(titleId, progress)
                }
            }
        }
    }
}
