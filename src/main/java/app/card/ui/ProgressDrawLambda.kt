/*
 * Each call fills the square, shifts the canvas by the centring offset, draws the tinted painter
 * and shifts back, so the transform is balanced on return; ProgressBorderModifier installs it with
 * drawBehind.
 */
package app.card.ui

import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.vector.VectorPainter

/**
 * Fills a square with [tintColor] and draws the painter, tinted with [brush]
 * (or a random color when it is null), at 75% of that square, centred in it.
 */
class ProgressDrawLambda(
    private val painter: VectorPainter,
    private val tintColor: Long,
    private val modifier: Modifier,
    private val onDrawn: Shape,
    private val brush: Color?,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // The square's side is the smaller of the two per-axis maxima; e.g. a 24x24 painter in a
        // 100x60 scope gives min(100, 60) = 60.
        val size = minOf(
            maxOf(painter.intrinsicSize.width, drawScope.size.width),
            maxOf(painter.intrinsicSize.height, drawScope.size.height)
        )
        drawScope.drawRect(color = Color(tintColor.toULong()), size = Size(size, size))
        // Centring offset for the 75% image: a side of 60 gives (1 - 0.75) * 60 / 2 = 7.5, and the
        // image is 45 wide.
        val shift = (1 - 0.75f) * size / 2
        drawScope.drawContext.transform.translate(shift, shift)
        val adjustedSize = size * 0.75f
        // With no brush, a new random opaque sRGB color is picked on every draw pass.
        val filterColor =
            brush ?: Color(
                Math.random().toFloat(),
                Math.random().toFloat(),
                Math.random().toFloat(),
                1.0f,
                androidx.compose.ui.graphics.colorspace.ColorSpaces.Srgb
            )
        val colorFilter = BlendModeColorFilter(filterColor, BlendMode.SrcIn)
        with(painter) {
            drawScope.draw(Size(adjustedSize, adjustedSize), colorFilter = colorFilter)
        }
        val translateBack = -shift
        // Undoing the shift keeps later drawing in this scope from being offset.
        drawScope.drawContext.transform.translate(translateBack, translateBack)
        modifier.clip(onDrawn)
    }
}
