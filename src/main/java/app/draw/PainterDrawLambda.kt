package app.draw

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

/**
 * Draws [painter] at [sizeDp] x [sizeDp] dp, centred in the draw area (the preview placeholder
 * of app.card.ui.PlaceholderBorderModifier).
 */
class PainterDrawLambda(
    private val painter: Painter,
    private val sizeDp: Int,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val side = with(drawScope) { sizeDp.dp.toPx() }
        val left = (drawScope.size.width - side) / 2
        val top = (drawScope.size.height - side) / 2
        drawScope.translate(left, top) {
            with(painter) { draw(Size(side, side)) }
        }
    }
}
