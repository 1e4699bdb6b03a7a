package app.card.ui

import Y.P_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.epg3.TimelineDrawHandler

/**
 * Modifier factory that draws a [TimelineDrawHandler] for [shape] and [elevation]
 * behind the content.
 */
class ShadowDrawModifier(
    private val shape: P_2,
    private val elevation: Float,
) : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        composer.startReplaceableGroup(-1581493685)
        composer.startReplaceableGroup(1269916234)
        // Both changed calls always run (`or`, not `||`), so their slot reads keep the same order
        // on every composition.
        val changedInputs = composer.changed(shape) or composer.changed(elevation)
        var rememberedValue = composer.rememberedValue()
        // A TimelineDrawHandler is created on first composition or when shape or elevation
        // changed. Otherwise the remembered one is reused.
        if (changedInputs || rememberedValue == Composer.Empty) {
            rememberedValue = TimelineDrawHandler(shape, elevation)
            composer.updateRememberedValue(rememberedValue)
        }
        val onDraw = rememberedValue as (DrawScope) -> Unit
        composer.endReplaceableGroup()
        val result = modifier.drawBehind(onDraw)
        composer.endReplaceableGroup()
        return result
    }
}
