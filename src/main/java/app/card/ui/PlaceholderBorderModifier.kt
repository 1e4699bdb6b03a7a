package app.card.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.draw.PainterDrawLambda

/**
 * Draws a fixed vector resource behind the modified element while the
 * boolean composition local `n0.p0_2.a` is true.
 */
object PlaceholderBorderModifier : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(input: Modifier, composer: Composer, changed: Int): Modifier {
        var modifier = input
        composer.startReplaceableGroup(-314186290)
        // When the local is false, the input is returned unchanged, and both groups still close.
        if (composer.consume(n0.p0_2.a) as Boolean) {
            val painter = c0.b_2.c(s8.a_2.i0(2131231507, composer), composer)
            composer.startReplaceableGroup(1260998157)
            // Only the painter is a key. The resource id and 28 are fixed, so a new painter
            // instance is the only thing that replaces the remembered lambda.
            val changedPainter = composer.changedInstance(painter)
            var rememberedValue = composer.rememberedValue()
            if (changedPainter || rememberedValue == Composer.Empty) {
                rememberedValue = PainterDrawLambda(painter, 28)
                composer.updateRememberedValue(rememberedValue)
            }
            val onDraw = rememberedValue as (DrawScope) -> Unit
            composer.endReplaceableGroup()
            modifier = modifier.drawBehind(onDraw)
        }
        composer.endReplaceableGroup()
        return modifier
    }
}
