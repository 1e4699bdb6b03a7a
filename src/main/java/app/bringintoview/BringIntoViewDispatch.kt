/*
 * Passes a responder node's request to the ancestor responder, or else to its default responder.
 */
package app.bringintoview

import androidx.compose.ui.geometry.Rect

internal class BringIntoViewDispatch(
    private val responderNode: BringIntoViewResponderNode,
    private val rect: () -> Rect?
) {
    suspend fun invoke() {
        val parent = responderNode.run { ModifierLocalBringIntoViewResponder.current } ?: responderNode.defaultResponder
        // A node without layout coordinates forwards nothing and returns at once.
        val layoutCoordinates = responderNode.layoutCoordinates ?: return
        parent.bringChildIntoView(layoutCoordinates, rect)
    }
}
