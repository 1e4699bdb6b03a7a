package app.bringintoview

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.collection.mutableVectorOf
import androidx.compose.ui.geometry.Rect

/**
 * Forwards bring-into-view requests to every node linked with it.
 */
class BringIntoViewRequester {

    /**
     * All nodes that are linked with this requester.
     */
    internal val requests: MutableVector<BringIntoViewRequesterNode> = mutableVectorOf()

    /**
     * Linked nodes are handled one after another, and this returns after the last responder call
     * completes.
     */
    suspend fun bringIntoView(rect: Rect) {
        requests.forEach {
            // The responder from the modifier local is preferred, with the node's default
            // responder as the fallback.
            val responder = it.run { ModifierLocalBringIntoViewResponder.current } ?: it.defaultResponder
            // Nodes without layout coordinates are skipped silently.
            val layoutCoordinates = it.layoutCoordinates ?: return@forEach
            responder.bringChildIntoView(layoutCoordinates) { rect }
        }
    }
}
