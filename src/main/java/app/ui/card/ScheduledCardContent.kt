/*
 * Draws a scheduled card as a composable lambda that takes the enclosing box scope, the composer
 * and change flags. One modifier chain scales the card by the current cardSize value, clips and
 * colors it, adds width, click and test-tag attributes, and applies to an outer box. Inside that
 * box, a row holds an image box (the card image plus the selected overlay) and a column of the now
 * text, the title and the next text. A logo row then sits in the outer box over the row. The
 * layouts are opened in a fixed nesting order and closed in reverse, so any layout added must
 * follow the same open and close sequence. cardSize, nowText and nextText are read through value
 * on each run, and selected drives both the tint and the overlay.
 */
package app.ui.card

import Y.s_2
import androidx.compose.foundation.layout.N_2
import androidx.compose.foundation.layout.e0_2
import androidx.compose.foundation.layout.g0_2
import androidx.compose.foundation.layout.p_2
import androidx.compose.material.o2
import androidx.compose.runtime.A0_2
import androidx.compose.runtime.S0_2
import androidx.compose.runtime.Y_2
import click.ClickableFactory
import images.CardImages
import layout.Z_2
import logos.Logos
import app.accessibility.J_2
import no.midedex.api.models.card.Card
import no.midedex.api.models.card.ScheduledText
import no.midedex.api.models.common.Logo
import placeholder.ImagePlaceholder
import theme.AppTheme
import app.tv.ui.H_2

/**
 * Content of a scheduled card drawn inside its focus border: the card image,
 * the schedule texts with the title, and the channel logos.
 */
class ScheduledCardContent(
    val shape: B.d_2,
    val imageSize: Float,
    val interactionSource: w.l,
    val onClick: () -> Unit,
    val cardSize: S0_2<*>,
    val card: Card,
    val selected: Boolean,
    val placeholder: ImagePlaceholder,
    val textColor: Long,
    val nowText: Y_2<*>,
    val nextText: Y_2<*>
) : (androidx.compose.foundation.layout.o_2, androidx.compose.runtime.o_2, Int) -> Unit {

    override fun invoke(
        Box: androidx.compose.foundation.layout.o_2,
        composer: androidx.compose.runtime.o_2,
        changed: Int
    ) {
        // When changed masked with 0x11 equals 16 and composer.z() is true, only composer.N() runs
        // and nothing is drawn. For example, changed 0x10 takes this branch, while 0x11 (17) or
        // 0x01 draws.
        if ((changed and 0x11) == 16 && composer.z()) {
            composer.N()
        } else {
            val modifier = androidx.compose.ui.i_2.a
            // The one scale value goes to both axes, so a cardSize of 1.1 enlarges width and
            // height alike.
            val scale = (cardSize.value as Number).toFloat()
            val scaled = F3.f_2.Z(modifier, scale, scale)
            val cardModifier = g0_2.d(
                androidx.compose.foundation.m_2.d(H_2.D(scaled, shape), AppTheme.colors(composer).cardBackground, shape),
                imageSize
            )
            // This single 8 feeds the width factory, the first two padding values of the column
            // and the middle two padding values of the logo row, so changing it shifts all three
            // together.
            val padding = 8f
            val widthModifier = b6.b_2.p(cardModifier, DynamicWidthFactory(0, padding))
            // The chain order is the sized card modifier, then the width factory, then the click
            // handling, then the test tag. Tests locate the card by the tag string.
            val cardAttrs = J_2.w(
                b6.b_2.p(widthModifier, ClickableFactory(interactionSource, 3, onClick)),
                "TEST_TAG_SCHEDULED_CARD"
            )

            // Outer box holding the whole card
            composer.T(733328855)
            val topStart = androidx.compose.ui.a_2.a
            val boxPolicy = androidx.compose.foundation.layout.k.c(topStart, false, composer)
            composer.T(-1323940314)
            val boxKey = composer.P
            val boxLocals = composer.m()
            val nodeFactory = m0.i_2.b
            val boxContent = Z_2.i(cardAttrs)
            composer.W()
            // When O_3 is set, nodeFactory goes to composer.l; otherwise composer.f0() is called.
            // The row, image box and column below repeat this same sequence with their own policy,
            // locals and key.
            if (composer.O_3) {
                composer.l(nodeFactory)
            } else {
                composer.f0()
            }
            val setMeasurePolicy = m0.i_2.e
            androidx.compose.runtime.d_2.R(composer, boxPolicy, setMeasurePolicy)
            val setLocals = m0.i_2.d
            androidx.compose.runtime.d_2.R(composer, boxLocals, setLocals)
            val setKeyHash = m0.i_2.f
            if (composer.O_3 || composer.I() != boxKey) {
                s.m_2.i(boxKey, composer, boxKey, setKeyHash)
            }
            s.m_2.h(0, boxContent, A0_2(composer), composer, 2058660585)
            // Keeps the outer box scope so that the selected overlay and the logo row can align
            // against the whole card rather than the row they are emitted after.
            val boxScope = p_2.a

            // Row with the image and the texts
            composer.T(693286680)
            val rowPolicy = e0_2.a(androidx.compose.foundation.layout.g_2.a, androidx.compose.ui.a_2.J, composer)
            composer.T(-1323940314)
            val rowKey = composer.P
            val rowLocals = composer.m()
            val rowContent = Z_2.i(modifier)
            composer.W()
            if (composer.O_3) {
                composer.l(nodeFactory)
            } else {
                composer.f0()
            }
            androidx.compose.runtime.d_2.R(composer, rowPolicy, setMeasurePolicy)
            androidx.compose.runtime.d_2.R(composer, rowLocals, setLocals)
            if (composer.O_3 || composer.I() != rowKey) {
                s.m_2.i(rowKey, composer, rowKey, setKeyHash)
            }
            s.m_2.h(0, rowContent, A0_2(composer), composer, 2058660585)

            // Image box
            composer.T(733328855)
            val imageBoxPolicy = androidx.compose.foundation.layout.k.c(topStart, false, composer)
            composer.T(-1323940314)
            val imageBoxKey = composer.P
            val imageBoxLocals = composer.m()
            val imageBoxContent = Z_2.i(modifier)
            composer.W()
            if (composer.O_3) {
                composer.l(nodeFactory)
            } else {
                composer.f0()
            }
            androidx.compose.runtime.d_2.R(composer, imageBoxPolicy, setMeasurePolicy)
            androidx.compose.runtime.d_2.R(composer, imageBoxLocals, setLocals)
            if (composer.O_3 || composer.I() != imageBoxKey) {
                s.m_2.i(imageBoxKey, composer, imageBoxKey, setKeyHash)
            }
            s.m_2.h(0, imageBoxContent, A0_2(composer), composer, 2058660585)
            val image = card.getImage()
            composer.S(1936267227)
            // The tint is selectedTint wrapped in s_2 when selected, and null otherwise. The S and
            // q(false) calls around this branch bracket it as a conditional group.
            val tint: s_2?
            if (selected) {
                val selectedColor = AppTheme.colors(composer).selectedTint
                tint = s_2(selectedColor)
            } else {
                tint = null
            }
            composer.q(false)
            // imageSize is passed as both dimensions, so the image is square, matching the height
            // the card modifier received.
            CardImages.cardImage(image, imageSize, imageSize, null, selected, tint, placeholder, composer, 1572864, 8)
            composer.S(1936272392)
            // The overlay is emitted only for a selected card and is aligned with a_2.g within the
            // outer box scope, not the image box.
            if (selected) {
                CardImages.selectedOverlay(boxScope.a(modifier, androidx.compose.ui.a_2.g), composer, 0)
            }
            s.m_2.j(composer, false, false, true, false)
            composer.q(false)

            // Column with the schedule texts and the title
            val columnModifier = g0_2.d(N_2.v(modifier, padding, padding, 0.0f, 0.0f, 12), imageSize)
            // The 4 goes to the arrangement and sets the gap between the now text, the title and
            // the next text.
            val arrangement = androidx.compose.foundation.layout.g_2.h(4f)
            composer.T(-483455358)
            val columnPolicy = androidx.compose.foundation.layout.s_2.a(arrangement, androidx.compose.ui.a_2.L, composer)
            composer.T(-1323940314)
            val columnKey = composer.P
            val columnLocals = composer.m()
            val columnContent = Z_2.i(columnModifier)
            composer.W()
            if (composer.O_3) {
                composer.l(nodeFactory)
            } else {
                composer.f0()
            }
            androidx.compose.runtime.d_2.R(composer, columnPolicy, setMeasurePolicy)
            androidx.compose.runtime.d_2.R(composer, columnLocals, setLocals)
            if (composer.O_3 || composer.I() != columnKey) {
                s.m_2.i(columnKey, composer, columnKey, setKeyHash)
            }
            s.m_2.h(0, columnContent, A0_2(composer), composer, 2058660585)
            // A null now value falls back to the empty string, so the caption is still emitted and
            // the title keeps its place in the column.
            val value = nowText.value as ScheduledText?
            val value2 = value?.value ?: ""
            val captionStyle = AppTheme.typography(composer).caption
            // Only the now caption receives textColor; the title and the next caption pass 0L in
            // that slot.
            o2.b(
                value2, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                captionStyle, composer, 0, 3120, 55290
            )
            o2.b(
                card.getTitle(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                AppTheme.typography(composer).title, composer, 0, 3120, 55294
            )
            val value3 = nextText.value as ScheduledText?
            val value4 = value3?.value ?: ""
            o2.b(
                value4, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                AppTheme.typography(composer).caption, composer, 0, 3120, 55294
            )
            // These two identical calls follow the column's texts, one for each of the column and
            // row groups still open. The outer box stays open for the logos.
            s.m_2.j(composer, false, true, false, false)
            s.m_2.j(composer, false, true, false, false)

            // Channel logos in the top end corner
            val logos: List<Logo> = card.getLogos()
            val horizontal = AppTheme.dimensions(composer).spacing.small
            // The logos align with a_2.c in the outer box, with the shared 8 as their middle
            // padding values, so they overlap the row rather than following it.
            val logoModifier = N_2.v(boxScope.a(modifier, androidx.compose.ui.a_2.c), 0.0f, padding, padding, 0.0f, 9)
            Logos.logoRow(logos, horizontal, logoModifier, composer, 0, 0)
            // Runs after the logos, ending the outer box opened at the start of the else branch.
            s.m_2.j(composer, false, true, false, false)
        }
    }
}
