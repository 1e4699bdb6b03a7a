/*
 * Lays out a card in one of two shapes chosen by selectedState. When selected it is a half-width
 * Box using 70% of the height; otherwise it is a full-size Row. Both branches read focusedState
 * and pass the card, corner radius and a height to app.tv.ui.H_2.i. After that, the selected
 * branch calls H_2.a and the other branch calls H_2.w with a modifier built from g0_2.
 */
package app.card.ui

import androidx.compose.foundation.layout.e0_2
import androidx.compose.foundation.layout.g0_2
import androidx.compose.runtime.A0_2
import androidx.compose.runtime.Y_2
import layout.Z_2
import no.midedex.api.models.card.Card

// ── Card focus / selected box ──

class CardFocusBox(
    @JvmField val modifier: androidx.compose.ui.l,
    @JvmField val width: Float,
    @JvmField val height: Float,
    @JvmField val selectedState: Y_2<Boolean>,
    @JvmField val card: Card,
    @JvmField val cornerRadius: Float,
    @JvmField val focusedState: Y_2<Boolean>,
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        p1 as androidx.compose.foundation.layout.o_2
        val composer = p2 as androidx.compose.runtime.o_2
        val flags = (p3 as Number).toInt()
        // Mask 0x11 keeps bits 1 and 16, so the equality holds only with bit 16 set and bit 1
        // clear, as for flags 16 or 18. Then composer.z() decides whether composer.N() replaces
        // the body.
        if ((flags and 0x11) == 16 && composer.z()) {
            composer.N()
        } else {
            val selected = selectedState.value
            if (selected) {
                composer.S(1534608346)
                // Example: width 200 and height 300 give a modifier 100 wide and an infoHeight of
                // 210. That 210, not the full height, is what H_2.i receives below.
                val infoModifier = g0_2.m(modifier, width / 2)
                val infoHeight = 0.7f * height
                val selectedModifier = g0_2.d(infoModifier, infoHeight)
                // Box layout
                composer.T(733328855)
                val measurePolicy = androidx.compose.foundation.layout.k.c(androidx.compose.ui.a_2.a, false, composer)
                composer.T(-1323940314)
                val compositeKeyHash = composer.P
                val localMap = composer.m()
                val constructor = m0.i_2.b
                val content = Z_2.i(selectedModifier)
                composer.W()
                if (composer.O_3) {
                    composer.l(constructor)
                } else {
                    composer.f0()
                }
                androidx.compose.runtime.d_2.R(composer, measurePolicy, m0.i_2.e)
                androidx.compose.runtime.d_2.R(composer, localMap, m0.i_2.d)
                val setCompositeKeyHash = m0.i_2.f
                if (composer.O_3 || composer.I() != compositeKeyHash) {
                    s.m_2.i(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                s.m_2.h(0, content, A0_2(composer), composer, 2058660585)
                val focused = focusedState.value
                app.tv.ui.H_2.i(card, cornerRadius, infoHeight, focused, null, composer, 0)
                app.tv.ui.H_2.a(card, composer, 0)
                // These five calls end the selected branch with the same false, true, false, false
                // pattern the other branch passes to s.m_2.j, then the q(false) that both branches
                // end with. Keep this sequence in step with the layout calls above when changing
                // it.
                composer.q(false)
                composer.q(true)
                composer.q(false)
                composer.q(false)
                composer.q(false)
            } else {
                composer.S(1534838955)
                // The unselected card keeps its full width and height, so H_2.i receives height
                // itself here.
                val sizedModifier = g0_2.d(g0_2.m(modifier, width), height)
                val verticalAlignment = androidx.compose.ui.a_2.K
                // Row layout
                composer.T(693286680)
                val measurePolicy = e0_2.a(androidx.compose.foundation.layout.g_2.a, verticalAlignment, composer)
                composer.T(-1323940314)
                val compositeKeyHash = composer.P
                val localMap = composer.m()
                val constructor = m0.i_2.b
                val content = Z_2.i(sizedModifier)
                composer.W()
                if (composer.O_3) {
                    composer.l(constructor)
                } else {
                    composer.f0()
                }
                androidx.compose.runtime.d_2.R(composer, measurePolicy, m0.i_2.e)
                androidx.compose.runtime.d_2.R(composer, localMap, m0.i_2.d)
                val setCompositeKeyHash = m0.i_2.f
                if (composer.O_3 || composer.I() != compositeKeyHash) {
                    s.m_2.i(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                s.m_2.h(0, content, A0_2(composer), composer, 2058660585)
                val focused = focusedState.value
                app.tv.ui.H_2.i(card, cornerRadius, height, focused, null, composer, 0)
                // This modifier starts from g0_2.c with 1.0f and is chained with g0_2.b through e.
                // H_2.w receives it together with a fresh read of focusedState rather than the
                // focused value above.
                val focusModifier = g0_2.c(androidx.compose.ui.i_2.a, 1.0f).e(g0_2.b)
                app.tv.ui.H_2.w(card, focusedState.value, focusModifier, composer, 384)
                s.m_2.j(composer, false, true, false, false)
                composer.q(false)
            }
        }
        return Unit
    }
}
