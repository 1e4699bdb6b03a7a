package app.card.ui

import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.vector.VectorPainter

/**
 * Draws a painter into a `DrawScope` and then passes [modifier] and [onDrawn] on.
 * With [kind] 0 the painter is drawn at the smaller of its intrinsic size and the
 * available size; otherwise it fills the available size.
 */
class DrawBehindLambda(
    private val painter: VectorPainter,
    private val modifier: Modifier,
    private val onDrawn: Shape,
    private val kind: Int,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        when (kind) {
            0 -> {
                // Kind 0 never scales the painter up. Each side is capped by both the intrinsic
                // size and the available size, so a 48x48 painter in a 100x30 area draws at 48x30.
                val width = minOf(painter.intrinsicSize.width, drawScope.size.width)
                val height = minOf(painter.intrinsicSize.height, drawScope.size.height)
                with(painter) { drawScope.draw(Size(width, height)) }
            }

            else -> {
                val width = drawScope.size.width
                val height = drawScope.size.height
                with(painter) { drawScope.draw(Size(width, height)) }
            }
        }
        // This runs after drawing in both branches, so the modifier and onDrawn are passed on on
        // every draw pass.
        modifier.clip(onDrawn)
    }
}
