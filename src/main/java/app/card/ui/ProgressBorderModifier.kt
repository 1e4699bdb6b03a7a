package app.card.ui

import Y.Q_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Draws the vector resource [resId] behind the modified element while the
 * boolean composition local `n0.p0_2.a` is true.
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
    private val onDrawn: Q_2,
) : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(input: Modifier, composer: Composer, changed: Int): Modifier {
        var modifier = input
        // Every start call has a matching end call on both paths, including when the local is
        // false. Unbalanced groups would corrupt the composition.
        composer.startReplaceableGroup(-139853418)
        // When the local is false, no painter is loaded and the input modifier is returned
        // unchanged.
        if (composer.consume(n0.p0_2.a) as Boolean) {
            val painter = c0.b_2.c(s8.a_2.i0(resId, composer), composer)
            composer.startReplaceableGroup(1274109298)
            // These use `or` rather than `||`, so every changed call runs on each composition.
            // Each call reads its own slot, and skipping one would misalign the slots read after
            // it.
            val changedInputs = composer.changedInstance(painter) or
                    composer.changed(tintColor) or
                    composer.changed(brush)
            // The low bits of changed may already say whether the modifier changed.
            // composer.changed(modifier) is consulted only when those bits leave it undecided.
            val changedModifier = (((changed and 14) xor 6) > 4 && composer.changed(modifier) ||
                    (changed and 6) == 4) or changedInputs
            val changedAll = changedModifier or composer.changed(onDrawn)
            var rememberedValue = composer.rememberedValue()
            // The lambda is rebuilt only when an input changed or nothing was remembered yet.
            // Otherwise drawBehind gets the same instance.
            if (changedAll || rememberedValue == Composer.Empty) {
                val drawLambda = ProgressDrawLambda(
                    painter,
                    tintColor,
                    modifier,
                    onDrawn,
                    brush
                )
                rememberedValue = drawLambda
                composer.updateRememberedValue(drawLambda)
            }
            val onDraw = rememberedValue as (DrawScope) -> Unit
            composer.endReplaceableGroup()
            modifier = modifier.drawBehind(onDraw)
        }
        composer.endReplaceableGroup()
        return modifier
    }
}
