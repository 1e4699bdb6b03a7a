package app.card.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import app.draw.PainterDrawLambda
import no.midedex.app.R

/**
 * Draws a fixed vector resource behind the modified element while the
 * boolean composition local LocalInspectionMode is true (previews).
 */
object PlaceholderBorderModifier {
    @Composable
    operator fun invoke(input: Modifier): Modifier {
        var modifier = input
        // When the local is false, the input is returned unchanged.
        if (LocalInspectionMode.current) {
            val painter = rememberVectorPainter(ImageVector.vectorResource(R.drawable.placeholder_border_image))
            // Only the painter is a key. The resource id and 28 are fixed, so a new painter
            // instance is the only thing that replaces the remembered lambda.
            val onDraw = remember(painter) { PainterDrawLambda(painter, 28) }
            modifier = modifier.drawBehind(onDraw)
        }
        return modifier
    }
}
