/*
 * Puts a child's bring-into-view call into the responder's scrolling-logic queue and keeps the
 * caller suspended until its continuation is resumed or cancelled. Bounds come from
 * LocalRectProvider, read before suspending and again inside it.
 */
package app.bringintoview

import androidx.compose.foundation.gestures.m_2
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** Queues a scroll request for the child's bounds and suspends until it is handled. */
internal class BringIntoViewSuspend(
    private val responderNode: BringIntoViewResponderNode,
    private val layoutCoordinates: LayoutCoordinates,
    private val rect: () -> Rect?
) {
    suspend fun invoke() {
        with(responderNode.scrollingLogic) {
            val scrollRequest = LocalRectProvider(responderNode, layoutCoordinates, rect)
            // Null bounds, or bounds that F0 accepts with W, skip queuing entirely.
            val currentBounds = scrollRequest()

            if (currentBounds != null && !F0(currentBounds, W)) {
                suspendCancellableCoroutine<Unit> { continuation ->
                    val request = m_2(scrollRequest, continuation)
                    val queue = R
                    val bounds = scrollRequest()
                    // Bounds may have become null since the first read, in which case the caller
                    // resumes at once and nothing is queued.
                    if (bounds == null) {
                        continuation.resume(Unit)
                    } else {
                        // A cancelled caller's entry leaves the queue.
                        continuation.invokeOnCancellation { queue.requests.remove(request) }
                        val requests = queue.requests
                        // Insert after the last request whose bounds contain the new ones, else at the front.
                        run insert@{
                            // Scans from newest to oldest. An entry containing the new bounds gets
                            // the request right after it. An entry not lying inside the new bounds
                            // is cancelled along with all later ones. Example: with queue
                            // [(0,0,100,100), (10,10,20,20)] and new (0,0,50,50), the small rect
                            // lies inside and stays, and the large one contains the new one,
                            // giving [large, new, small].
                            for (index in requests.indices.last downTo 0) {
                                val otherBounds = requests[index].a()
                                if (otherBounds != null) {
                                    val intersection = bounds.intersect(otherBounds)
                                    if (intersection == bounds) {
                                        requests.add(index + 1, request)
                                        return@insert
                                    }
                                    if (intersection != otherBounds) {
                                        val cause = CancellationException("bringIntoView call interrupted by a newer, non-overlapping call")
                                        for (i in requests.size - 1 downTo index) {
                                            requests[i].b.cancel(cause)
                                        }
                                    }
                                }
                            }
                            // Reached when no entry contains the new bounds, including an empty
                            // queue.
                            requests.add(0, request)
                        }
                        if (!X_3) {
                            G0()
                        }
                    }
                }
            }
        }
    }
}
