package app.card.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.components.CardLabel
import app.components.ProgressBar
import app.content.CardContent
import app.image.CardImage
import app.logo.Logos
import app.modifier.imageFrame
import app.theme.Dimensions
import app.theme.LocalDimensions
import no.midedex.api.models.card.Card
import no.midedex.api.models.card.progressRatio

/**
 * Content drawn inside the focus border of cards.
 *
 * With [kind] 0 it shows the card image tinted with the color in [state], the
 * card logos, a progress bar when the card has a progress ratio, and a label.
 * Otherwise it shows the card content, using the boolean held in [state].
 *
 * @param card Backing [Card] instance.
 * @param width Width available for rendering the content.
 * @param height Height available for rendering the content.
 * @param state Tint color for kind 0, otherwise a boolean state.
 * @param kind Discriminator for variant implementations.
 */
class FocusBorderContent(
    private val card: Card,
    private val width: Float,
    private val height: Float,
    private val state: Any?,
    private val kind: Int,
) : (BoxScope, Composer, Int) -> Unit {
    override fun invoke(boxScope: BoxScope, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // If the caller left the boxScope bits undecided, they are filled in: 4 if
                // boxScope changed, 2 if it is the same.
                val flags = if ((changed and 6) == 0) {
                    changed or (if (composer.changed(boxScope)) 4 else 2)
                } else {
                    changed
                }
                // The body is skipped only when boxScope is marked unchanged, no other flag bit
                // under 0x13 is set, and the composer is skipping.
                if ((flags and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val image = card.getImage()
                    val modifier = Modifier
                    val modifier2 = modifier.imageFrame()
                    // Kind 0 requires state to be a Color or null. Any other type throws
                    // ClassCastException here.
                    val colorState = state as Color?

                    CardImage(image, width, height, modifier2, false, colorState, null, composer, 0, 80)

                    val logos = card.getLogos()
                    // The dimensions lookup sits in its own group, so the slot layout stays the
                    // same on every call.
                    composer.startReplaceableGroup(1664688455)
                    val dimensions = composer.consume(LocalDimensions) as Dimensions
                    composer.endReplaceableGroup()
                    val logoSize = dimensions.card.logoSize

                    val alignedModifier = with(boxScope) { modifier.align(androidx.compose.ui.a_2.c) }
                    val logosModifier = alignedModifier.padding(top = 8.dp, end = 8.dp)

                    Logos(logos, logoSize, logosModifier, composer, 0, 0)

                    val progressRatio = card.progressRatio()
                    // This group wraps the optional progress bar, so the group structure is
                    // identical whether or not the bar is emitted.
                    composer.startReplaceableGroup(-904803827)
                    val bottomAlignment = androidx.compose.ui.a_2.x
                    if (progressRatio != null) {
                        val ratio = progressRatio.toFloat()
                        // The bar spans the full content width, minus 12 dp of padding at the
                        // start, end and bottom.
                        val progressModifier = modifier.width(Dp(width))
                        val paddedModifier = with(boxScope) {
                            progressModifier
                                .padding(start = 12.dp, end = 12.dp, bottom = 12.dp)
                                .align(bottomAlignment)
                        }
                        ProgressBar(ratio, paddedModifier, 0L, 0L, composer, 0)
                    }
                    composer.endReplaceableGroup()

                    // The label's bottom padding grows from 8 dp to 20 dp when a progress bar is
                    // shown, keeping it above the bar's 12 dp bottom inset.
                    val badgeModifier = with(boxScope) {
                        modifier
                            .padding(
                                start = 8.dp,
                                bottom = if (card.progressRatio() == null) 8.dp else 20.dp
                            )
                            .align(bottomAlignment)
                    }

                    CardLabel(card, badgeModifier, composer, 0)
                }
            }

            else -> {
                // No boxScope bits are filled in on this path, so the skip uses its own mask on
                // the raw changed value.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // For kinds other than 0, state must be a MutableState holding a Boolean.
                    // Reading value during composition makes this content recompose when it
                    // changes.
                    val focused = (state as MutableState<*>).value as Boolean
                    CardContent(card, width, height, focused, null, composer, 0)
                }
            }
        }
    }
}
