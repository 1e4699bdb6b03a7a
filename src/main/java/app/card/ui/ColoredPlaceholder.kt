/*
 * Draws a square icon box: a Box sized to the theme's card icon size, filled with color in shape
 * B.e_2.a, holding an icon whose painter is chosen by variant and tinted with the theme's cardText
 * colour. invoke casts its first argument to a layout scope but does not otherwise use it.
 */
package app.card.ui

import app.theme.LocalDimensions

import androidx.compose.foundation.layout.g0_2
import androidx.compose.material.r0_2
import androidx.compose.runtime.A0_2
import app.security.ScreenComponents
import app.theme.ColorScheme
import app.theme.Dimensions
import app.theme.DimensionsKt
import app.theme.ThemeColors
import layout.Z_2

// ── Colored placeholder ──

class ColoredPlaceholder(
    @JvmField val color: Long,
    @JvmField val variant: Int,
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        p1 as androidx.compose.foundation.layout.o_2
        val composer = p2 as androidx.compose.runtime.o_2
        val flags = (p3 as Number).toInt()
        // This is the same skip test as in the other cards: bit 16 set and bit 1 clear, as for
        // flags 16 or 18, with composer.z() deciding whether composer.N() replaces the body.
        if ((flags and 0x11) == 16 && composer.z()) {
            composer.N()
        } else {
            val base = androidx.compose.ui.i_2.a
            composer.S(1664688455)
            val dimensions = composer.k(LocalDimensions) as Dimensions
            composer.q(false)
            // One size value from dimensions.card.icon.size is passed to g0_2.j, so only this
            // dimension controls the box size.
            val sizedModifier = g0_2.j(base, dimensions.card.icon.size)
            val shape = B.e_2.a
            // The same shape object goes to both H_2.D and m_2.d, so the clipping call and the
            // fill use one shape.
            val boxModifier = androidx.compose.foundation.m_2.d(app.tv.ui.H_2.D(sizedModifier, shape), color, shape)
            // Box layout
            composer.T(733328855)
            val measurePolicy = androidx.compose.foundation.layout.k.c(androidx.compose.ui.a_2.a, false, composer)
            composer.T(-1323940314)
            val compositeKeyHash = composer.P
            val localMap = composer.m()
            val constructor = m0.i_2.b
            val content = Z_2.i(boxModifier)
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
            val boxScope = androidx.compose.foundation.layout.p_2.a
            // variant only selects the painter. The box fill always uses color, while the icon is
            // always given cardText.
            val painter = ScreenComponents.iconPainter(variant, composer)
            composer.S(-437290076)
            val colors = composer.k(ColorScheme.localThemeColors) as ThemeColors
            composer.q(false)
            val cardText = colors.cardText
            r0_2.a(painter, "", boxScope.a(base, androidx.compose.ui.a_2.g), cardText, composer, 48, 0)
            // This closes the Box opened above with the same false, true, false, false pattern
            // used by the other layouts.
            s.m_2.j(composer, false, true, false, false)
        }
        return Unit
    }
}
