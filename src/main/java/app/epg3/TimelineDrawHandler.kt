/*
 * One callback class with two behaviours, chosen by constructor. Given a MutableIntState, it acts
 * as a layout callback that stores the measured height less offset. Given a Shadow, it acts as a
 * draw callback that paints a black rounded rectangle carrying that shadow. The private mode picks
 * the branch, and invoke casts its argument to match, so the wrong kind of argument throws
 * ClassCastException.
 */
package app.epg3

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.dp

class TimelineDrawHandler private constructor(
    private val mode: Int,
    private val offset: Float,
    private val target: Any
) : (Any) -> Unit {

    constructor(offset: Float, target: MutableIntState) : this(0, offset, target)
    constructor(target: Shadow, offset: Float) : this(1, offset, target)

    override fun invoke(value: Any) {
        when (mode) {
            0 -> {
                // offset is truncated toward zero before subtracting: height 200 with offset 12.7
                // stores 188.
                val layout = value as LayoutCoordinates
                // The measured height, less the offset
                (target as MutableIntState).intValue = layout.size.height - offset.toInt()
            }
            else -> {
                val drawScope = value as DrawScope
                val canvas = drawScope.drawContext.canvas
                val paintHolder = Paint()
                val backgroundColor = Color.Black.toArgb()
                // The color and shadow layer are set on the underlying framework Paint, since the
                // Compose Paint has no shadow-layer setter. The Compose wrapper is still what
                // drawRoundRect receives.
                val paint = paintHolder.asFrameworkPaint()
                paint.color = backgroundColor

                val shape = target as Shadow
                val shadowBox = shape.offset
                val offX = shadowBox.x
                val offY = shadowBox.y

                // The shadow's blur radius, and its offset's x and y.
                paint.setShadowLayer(shape.blurRadius, offX, offY, shape.color.toArgb())
                // offset doubles as both corner radii, converted from dp with the scope's density.
                // Offset 8 at density 2 gives 16 px. The rectangle covers the whole draw area.
                canvas.drawRoundRect(
                    0f,
                    0f,
                    drawScope.size.width,
                    drawScope.size.height,
                    with(drawScope) { offset.dp.toPx() },
                    with(drawScope) { offset.dp.toPx() },
                    paintHolder
                )
            }
        }
    }
}
