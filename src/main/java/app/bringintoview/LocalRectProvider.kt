package app.bringintoview

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates

// Bounds of the child in the responder node's coordinate space.
internal class LocalRectProvider(
    private val responderNode: BringIntoViewResponderNode,
    private val layoutCoordinates: LayoutCoordinates,
    private val rect: () -> Rect?
) : () -> Rect? {
    /**
     * This is evaluated on every call, so each read reflects the current layout rather than a
     * cached rectangle.
     */
    override fun invoke(): Rect? = with(responderNode) { layoutCoordinates.localRect(rect) }
}
