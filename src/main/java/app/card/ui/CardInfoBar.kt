/*
 * Draws an info tile inside a scaled Box, with its background and scale driven by states derived
 * from one remembered object. That object is handed to three helpers, and their Boolean states
 * choose the background colour, feed the animated scale, and set the tile's snippet and clipping
 * flags. The content lambda is not composed as a child; it is passed to the modifier call together
 * with the remembered object. A Column nests inside the Box, and both are closed at the end,
 * innermost first.
 */
package app.card.ui

import androidx.compose.runtime.A0_2
import app.theme.ColorScheme
import app.theme.DimensionsKt
import app.theme.ThemeColors
import app.tiles.InfoTiles
import layout.Z_2

// ── Card info bar ──

class CardInfoBar(
    @JvmField val rowIndex: Int,
    @JvmField val position: Int,
    @JvmField val content: () -> Unit,
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as androidx.compose.runtime.o_2
        // Only the low two bits of the flag word are checked. A value of 2 (bit 1 set, bit 0
        // clear) lets composer.z() decide whether composer.N() replaces the body; 0, 1 or 3 always
        // compose.
        if (((p2 as Number).toInt() and 3) == 2 && composer.z()) {
            composer.N()
        } else {
            composer.S(676198001)
            val state = composer.I()
            // When composer.I() returns androidx.compose.runtime.k.a, a new object from
            // A0.l.t(composer) is used. Any other value is reused as it is, and either way the
            // result is cast to w.l.
            val remembered = (if (state == androidx.compose.runtime.k.a) A0.l.t(composer) else state) as w.l
            composer.q(false)
            // All three helpers receive the same remembered object and the flag 6. Each resulting
            // state's value is cast to Boolean where it is read.
            val cardStates = b6.b_2.o(remembered, composer, 6)
            val scaleState = com.google.common.util.concurrent.s_2.t(remembered, composer, 6)
            val clipState = D9.o_2.r(remembered, composer, 6)
            val background: Long
            // Each branch opens its own keyed call, and the single q(false) after the if/else
            // pairs with whichever branch ran.
            if (cardStates.value as Boolean) {
                composer.S(676207356)
                composer.S(-437290076)
                val colors = composer.k(ColorScheme.localThemeColors) as ThemeColors
                composer.q(false)
                background = colors.primaryBackground
            } else {
                composer.S(676208632)
                composer.S(-437290076)
                val colors = composer.k(ColorScheme.localThemeColors) as ThemeColors
                composer.q(false)
                background = colors.secondaryBackground
            }
            composer.q(false)
            // Only the scale state's Boolean varies here; the other two Boolean arguments are
            // fixed at false, with 5 as the flag.
            val scale = DimensionsKt.animatedScale(false, scaleState.value as Boolean, false, composer, 5)
            val base = androidx.compose.ui.i_2.a
            val infoBarModifier = androidx.compose.foundation.m_2.g(base, remembered, null, false, null, content, 28)
            val scaleValue = (scale.value as Number).toFloat()
            // The same scaleValue is passed for both float arguments, taken from the animated
            // value converted through Number.
            val design = F3.f_2.Z(infoBarModifier, scaleValue, scaleValue)
            // Box layout
            composer.T(733328855)
            val measurePolicy = androidx.compose.foundation.layout.k.c(androidx.compose.ui.a_2.a, false, composer)
            composer.T(-1323940314)
            val compositeKeyHash = composer.P
            val localMap = composer.m()
            val constructor = m0.i_2.b
            val boxContent = Z_2.i(design)
            composer.W()
            if (composer.O_3) {
                composer.l(constructor)
            } else {
                composer.f0()
            }
            val setMeasurePolicy = m0.i_2.e
            androidx.compose.runtime.d_2.R(composer, measurePolicy, setMeasurePolicy)
            val setLocalMap = m0.i_2.d
            androidx.compose.runtime.d_2.R(composer, localMap, setLocalMap)
            val setCompositeKeyHash = m0.i_2.f
            if (composer.O_3 || composer.I() != compositeKeyHash) {
                s.m_2.i(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            s.m_2.h(0, boxContent, A0_2(composer), composer, 2058660585)
            // Column layout
            val horizontalAlignment = androidx.compose.ui.a_2.M
            composer.T(-483455358)
            // The Column reuses constructor, setMeasurePolicy, setLocalMap and setCompositeKeyHash
            // taken for the Box. Only its measure policy, local map and key hash are fetched anew.
            val columnMeasurePolicy = androidx.compose.foundation.layout.s_2.a(androidx.compose.foundation.layout.g_2.c, horizontalAlignment, composer)
            composer.T(-1323940314)
            val columnKeyHash = composer.P
            val columnLocalMap = composer.m()
            val columnContent = Z_2.i(base)
            composer.W()
            if (composer.O_3) {
                composer.l(constructor)
            } else {
                composer.f0()
            }
            androidx.compose.runtime.d_2.R(composer, columnMeasurePolicy, setMeasurePolicy)
            androidx.compose.runtime.d_2.R(composer, columnLocalMap, setLocalMap)
            if (composer.O_3 || composer.I() != columnKeyHash) {
                s.m_2.i(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash)
            }
            s.m_2.h(0, columnContent, A0_2(composer), composer, 2058660585)
            // showSnippets is the same value that chose primaryBackground above, so a true state
            // gives the primary colour and turns snippets on together.
            val showSnippets = cardStates.value as Boolean
            val clipped = clipState.value as Boolean
            InfoTiles.InfoTile(rowIndex, position, background, showSnippets, clipped, composer, 0)
            // There are two identical closing calls, one for each layout opened above. The
            // Column's comes first because it was opened last.
            s.m_2.j(composer, false, true, false, false)
            s.m_2.j(composer, false, true, false, false)
        }
        return Unit
    }
}
