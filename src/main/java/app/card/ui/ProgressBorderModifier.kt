package app.card.ui

import androidx.compose.ui.graphics.Shape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color

/**
 * Draws the vector resource [resId] behind the modified element while the
 * boolean composition local LocalInspectionMode is true (previews).
 *
 * @param resId Vector drawable resource drawn behind the element.
 * @param tintColor Color that fills the square behind the image.
 * @param brush Optional tint for the image; a random color is used when null.
 * @param onDrawn Passed on together with the modifier after drawing.
 */
class ProgressBorderModifier(
    private val resId: Int,
    private val tintColor: Long,
    private val brush: Color?,
    private val onDrawn: Shape,
) {
    @Composable
    operator fun invoke(input: Modifier): Modifier {
        var modifier = input
        // When the local is false, no painter is loaded and the input modifier is returned
        // unchanged.
        if (LocalInspectionMode.current) {
            val painter = rememberVectorPainter(ImageVector.vectorResource(resId))
            // The lambda is rebuilt only when an input changed or nothing was remembered yet.
            // Otherwise drawBehind gets the same instance.
            val onDraw = remember(painter, tintColor, brush, modifier, onDrawn) {
                ProgressDrawLambda(
                    painter,
                    tintColor,
                    modifier,
                    onDrawn,
                    brush
                )
            }
            modifier = modifier.drawBehind(onDraw)
        }
        return modifier
    }
}
