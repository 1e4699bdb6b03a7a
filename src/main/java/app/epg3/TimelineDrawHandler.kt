package app.epg3

import androidx.compose.runtime.MutableIntState
import app.theme.ColorHelper
import app.theme.ColorState
import app.theme.Shape

/**
 * One class serves two callbacks; the constructor used sets mode: 0 records a measured height, 1
 * draws a shadowed background.
 */
class TimelineDrawHandler private constructor(
    private val mode: Int,
    private val offset: Float,
    private val target: Any
) : (Any) -> Unit {

    constructor(offset: Float, target: MutableIntState) : this(0, offset, target)
    constructor(target: Shape, offset: Float) : this(1, offset, target)

    override fun invoke(value: Any) {
        when (mode) {
            0 -> {
                val layout = value as PlacedLayout
                // The height sits in the low 32 bits of the packed size
                (target as MutableIntState).intValue = (layout.size and 0xffffffffL).toInt() - offset.toInt()
            }
            else -> {
                val drawScope = value as DrawScope
                val canvas = drawScope.drawContext.canvas
                val paintHolder = ColorHelper.paintHolder()
                val backgroundColor = ColorHelper.argb(ColorState.background)
                val paint = paintHolder.paint
                // The fill uses the background colour, and the shadow layer adds the shape's
                // shadow around it.
                paint.color = backgroundColor

                val shape = target as Shape
                val shadowBox = shape.box
                val offX = MeasureConstants.x(shadowBox)
                val offY = MeasureConstants.y(shadowBox)

                // shape.radius is the blur radius, and the box's x and y are the shadow's offsets.
                paint.setShadowLayer(shape.radius, offX, offY, ColorHelper.argb(shape.color))
                // Both corner radii come from offset, converted to pixels.
                canvas.drawRoundRect(
                    0f,
                    0f,
                    SizeDimensions.width(drawScope.size),
                    SizeDimensions.height(drawScope.size),
                    drawScope.toPx(offset),
                    drawScope.toPx(offset),
                    paintHolder
                )
            }
        }
    }
}
