/*
 * Wraps TimelineDrawHandler as a drawBehind lambda; remember keyed on shape and elevation keeps
 * one handler across recompositions and builds a new one only when either key changes.
 */
package app.card.ui

import androidx.compose.ui.graphics.Shadow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.epg3.TimelineDrawHandler

/**
 * Modifier factory that draws a [TimelineDrawHandler] for [shape] and [elevation]
 * behind the content.
 */
class ShadowDrawModifier(
    private val shape: Shadow,
    private val elevation: Float,
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // The cast gives drawBehind the (DrawScope) -> Unit type it takes.
        val onDraw = remember(shape, elevation) { TimelineDrawHandler(shape, elevation) } as (DrawScope) -> Unit
        return modifier.drawBehind(onDraw)
    }
}
