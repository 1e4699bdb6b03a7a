package app.card.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.common.util.CardInfo
import app.components.ProgressBar
import app.image.CardImage
import app.logo.Logos
import app.modifier.imageFrame
import app.theme.Dimensions
import app.theme.LocalDimensions
import app.tv.layout.Dimens
import no.midedex.api.models.card.BehaviorState
import no.midedex.api.models.card.Card
import no.midedex.api.models.card.ScheduledState
import no.midedex.api.models.card.progressRatio

/**
 * Variant of [FocusBorderContent] used when schedule information must be shown.
 *
 * This implementation renders the card image, dimmed when the schedule has no
 * access, the card logos, a progress bar when the card has a progress ratio, and
 * the card info with [title] and [focused].
 *
 * @param card Backing [Card] instance.
 * @param schedule Schedule whose state decides whether the card has access.
 * @param width Width available for rendering the content.
 * @param height Height available for rendering the content.
 * @param brush Optional tint color for the image.
 * @param title Title passed to the card info.
 * @param focused Whether the card is focused.
 * @param modifier Modifier the progress bar is built on.
 */
class ScheduledFocusBorderContent(
    private val card: Card,
    private val schedule: ScheduledState?,
    private val width: Float,
    private val height: Float,
    private val brush: Color?,
    private val title: String,
    private val focused: Boolean,
    private val modifier: Modifier,
) : (BoxScope, Composer, Int) -> Unit {
    override fun invoke(
        boxScope: BoxScope,
        composer: Composer,
        changed: Int,
    ) {
        // If the caller left the boxScope bits undecided, they are filled in: 4 if boxScope
        // changed, 2 if it is the same.
        val effectiveChanged = if ((changed and 6) == 0) {
            changed or (if (composer.changed(boxScope)) 4 else 2)
        } else {
            changed
        }

        if ((effectiveChanged and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val cardImage = card.getImage()
            // A null schedule, or any state other than NoAccess, gives false, so the image is
            // drawn undimmed.
            val isNoAccess = schedule?.getValue() == BehaviorState.NoAccess

            val imageModifier = Modifier.imageFrame()
            CardImage(cardImage, width, height, imageModifier, isNoAccess, brush, null, composer, 0, 64)

            val logos = card.getLogos()
            // The dimensions lookup sits in its own group, so the slot layout stays the same on
            // every call.
            composer.startReplaceableGroup(1664688455)
            val dimensions = composer.consume(LocalDimensions) as Dimensions
            composer.endReplaceableGroup()
            val logoSize = dimensions.card.logoSize
            val alignedModifier = with(boxScope) { Modifier.align(androidx.compose.ui.a_2.c) }
            val logosModifier = alignedModifier.padding(top = 8.dp, end = 8.dp)

            Logos(logos, logoSize, logosModifier, composer, 0, 0)

            // Progress bar only when the card has a progress ratio
            val progressRatio = card.progressRatio()
            // This group wraps the optional progress bar, so the group structure is identical
            // whether or not the bar is emitted.
            composer.startReplaceableGroup(-904574362)
            if (progressRatio != null) {
                val progressModifier = with(boxScope) {
                    // The bar is built on the caller's modifier rather than a fresh Modifier, so
                    // anything already on that modifier also applies to the bar.
                    modifier.width(Dp(width)).align(androidx.compose.ui.a_2.y)
                }.padding(Dimens.progressPadding)

                ProgressBar(progressRatio.toFloat(), progressModifier, 0L, 0L, composer, 0)
            }
            composer.endReplaceableGroup()

            // Only the bits under mask 14 are passed on: the ones describing boxScope, which is
            // the receiver of CardInfo.
            boxScope.CardInfo(card, title, width, height, focused, composer, effectiveChanged and 14)
        }
    }
}
