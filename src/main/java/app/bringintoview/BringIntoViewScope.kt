/*
 * Handles one bring-into-view request at a responder node by scrolling its own content and passing
 * the request to its parent at the same time. Both run inside coroutineScope, so invoke returns
 * only after both finish, and a failure in either cancels the other.
 */
package app.bringintoview

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal class BringIntoViewScope(
    private val responderNode: BringIntoViewResponderNode,
    private val layoutCoordinates: LayoutCoordinates,
    private val localRect: () -> Rect?,
    private val rect: () -> Rect?
) {
    suspend fun invoke() = coroutineScope {
        // Scroll this node's content and forward the request to the parent concurrently.
        launch {
            BringIntoViewSuspend(responderNode, layoutCoordinates, localRect).invoke()
        }

        launch {
            BringIntoViewDispatch(responderNode, rect).invoke()
        }
    }
}
