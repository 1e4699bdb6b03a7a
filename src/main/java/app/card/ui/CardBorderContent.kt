/*
 * Draws what sits inside a card's border: the card image, a logo bar, an optional IMDb rating, an
 * optional finished indicator, and then the card overlay. invoke picks one of three branches by
 * variant, and all three follow this same order of calls. They differ in the image modifier and
 * access flag, in how the rating is gated, and in whether the finished indicator is drawn.
 * scheduledState.value is read while composing, and a rating appears only when its gate passes and
 * card.imdbRating is not null.
 */
package app.card.ui

import app.theme.LocalDimensions

import androidx.compose.runtime.Y_2
import app.common.util.AppUtils
import app.home.AgeLimitLocals
import app.home.UiHelpers
import app.pin.AgeLimitSettings
import app.pin.ViewUtils
import app.compose3.ParcelAndUiHelpers
import app.security.ComposeUtils
import app.security.ScreenComponents
import app.theme.ColorScheme
import app.theme.Dimensions
import app.theme.DimensionsKt
import app.theme.ThemeColors
import no.midedex.api.models.card.BehaviorState
import no.midedex.api.models.card.Card
import no.midedex.api.models.card.ScheduledState
import no.midedex.api.models.card.progressRatio
import no.midedex.api.models.card.showImdbLogo

// ── Card border content (image, logos, IMDb rating, overlay) ──

class CardBorderContent(
    @JvmField val card: Card,
    @JvmField val width: Float,
    @JvmField val height: Float,
    @JvmField val onClick: Y.s_2,
    @JvmField val focused: Boolean,
    @JvmField val scheduledState: Y_2<ScheduledState?>,
    @JvmField val variant: Int,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * variant is fixed per instance. Variant 0 gates the rating only on showImdbLogo and the age
     * limit. Variant 1 uses PlaceholderBorderModifier, always passes false as the access flag, and
     * also needs ratings enabled and the card focused. Any other value gates the rating like 1,
     * keeps the image setup of 0, and adds the finished indicator.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (variant) {
            0 -> {
                val scope = p1 as androidx.compose.foundation.layout.o_2
                val composer = p2 as androidx.compose.runtime.o_2
                val flags = (p3 as Number).toInt()
                // When neither bit 2 nor bit 4 of flags is set, composer.f(scope) chooses which
                // one is added. For example, flags 16 becomes 20 when it returns true and 18 when
                // it returns false. Otherwise flags is kept unchanged.
                val dirty = if ((flags and 6) == 0) flags or (if (composer.f(scope)) 4 else 2) else flags
                // Masking with 0x13 keeps bits 1, 2 and 16, so the result is 18 only with bits 2
                // and 16 set and bit 1 clear. Dirty 18 or 22 can take the composer.N() path if
                // composer.z() is true, while dirty 20 masks to 16 and always composes.
                if ((dirty and 0x13) == 18 && composer.z()) {
                    composer.N()
                } else {
                    val image = card.image
                    // This is false both when scheduledState.value is null and for any behaviour
                    // other than NoAccess. Variant 0 and the default variant pass it to ImageItem.
                    val isNoAccess = scheduledState.value?.value == BehaviorState.NoAccess
                    val base = androidx.compose.ui.i_2.a
                    val modifier = ViewUtils.applySemanticsStyle(base)
                    ParcelAndUiHelpers.ImageItem(image, width, height, modifier, isNoAccess, onClick, null, composer, 0, 64)
                    val logos = card.logos
                    composer.S(1664688455)
                    val dimensions = composer.k(LocalDimensions) as Dimensions
                    composer.q(false)
                    val logoHeight = dimensions.card.logoHeight
                    val alignedModifier = scope.a(base, androidx.compose.ui.a_2.c)
                    // The same 8f goes to both the logo bar and the rating. The logo bar call puts
                    // it in the second and third numeric slots, and the rating call puts it in the
                    // first and fourth.
                    val padding = 8f
                    val logoBarModifier = androidx.compose.foundation.layout.N_2.v(alignedModifier, 0.0f, padding, padding, 0.0f, 9)
                    ScreenComponents.LogoBar(logos, logoHeight, logoBarModifier, composer, 0, 0)
                    composer.S(-904778942)
                    // The age-limit settings are read only when showImdbLogo returns true. If
                    // card.contentInfo is null, allows receives a null age limit.
                    val canShowImdb = if (scheduledState.value.showImdbLogo()) {
                        val ageLimitSettings = composer.k(AgeLimitLocals.localAgeLimitSettings) as AgeLimitSettings
                        ageLimitSettings.allows(card.contentInfo?.ageLimit)
                    } else {
                        false
                    }
                    composer.q(false)
                    // takeIf yields null when the gate fails, so the one null check below covers
                    // both a failed gate and a card with no rating.
                    val imdbRating = card.imdbRating.takeIf { canShowImdb }
                    // This call and the q(false) after the if run whether or not a rating is
                    // drawn. Keep both outside the if so the pairing holds on both paths.
                    composer.S(-904774373)
                    if (imdbRating != null) {
                        val ratingModifier = scope.a(
                            androidx.compose.foundation.layout.N_2.v(base, padding, 0.0f, 0.0f, padding, 6),
                            androidx.compose.ui.a_2.x,
                        )
                        composer.S(-437290076)
                        val colors = composer.k(ColorScheme.localThemeColors) as ThemeColors
                        composer.q(false)
                        AppUtils.ImdbRating(imdbRating, AppUtils.ratingBackground(ratingModifier, colors.imdbBackground), null, composer, 0)
                    }
                    composer.q(false)
                    // Only bits 2, 4 and 8 of dirty are forwarded (mask 0xe), so bits 1 and 16
                    // used in the skip test above never reach CardOverlay.
                    UiHelpers.CardOverlay(scope, card, width, height, focused, composer, dirty and 0xe)
                }
                return Unit
            }
            1 -> {
                val scope = p1 as androidx.compose.foundation.layout.o_2
                val composer = p2 as androidx.compose.runtime.o_2
                val flags = (p3 as Number).toInt()
                val dirty = if ((flags and 6) == 0) flags or (if (composer.f(scope)) 4 else 2) else flags
                if ((dirty and 0x13) == 18 && composer.z()) {
                    composer.N()
                } else {
                    val image = card.image
                    val base = androidx.compose.ui.i_2.a
                    // Here the image modifier comes from PlaceholderBorderModifier.instance rather
                    // than applySemanticsStyle. ImageItem also gets false as the access flag and
                    // 80 instead of 64 as its last argument.
                    val modifier = b6.b_2.p(base, PlaceholderBorderModifier.instance)
                    ParcelAndUiHelpers.ImageItem(image, width, height, modifier, false, onClick, null, composer, 0, 80)
                    val logos = card.logos
                    composer.S(1664688455)
                    val dimensions = composer.k(LocalDimensions) as Dimensions
                    composer.q(false)
                    val logoHeight = dimensions.card.logoHeight
                    val alignedModifier = scope.a(base, androidx.compose.ui.a_2.c)
                    val padding = 8f
                    val logoBarModifier = androidx.compose.foundation.layout.N_2.v(alignedModifier, 0.0f, padding, padding, 0.0f, 9)
                    ScreenComponents.LogoBar(logos, logoHeight, logoBarModifier, composer, 0, 0)
                    composer.S(-904787047)
                    // The && chain is evaluated left to right. If ratings are disabled or the card
                    // is not focused, showImdbLogo and the age-limit settings are never consulted.
                    val canShowImdb = if (ComposeUtils.ratingsEnabled(composer) && focused && scheduledState.value.showImdbLogo()) {
                        val ageLimitSettings = composer.k(AgeLimitLocals.localAgeLimitSettings) as AgeLimitSettings
                        ageLimitSettings.allows(card.contentInfo?.ageLimit)
                    } else {
                        false
                    }
                    composer.q(false)
                    val imdbRating = card.imdbRating.takeIf { canShowImdb }
                    composer.S(-904781765)
                    if (imdbRating != null) {
                        val ratingModifier = scope.a(
                            androidx.compose.foundation.layout.N_2.v(base, padding, 0.0f, 0.0f, padding, 6),
                            androidx.compose.ui.a_2.x,
                        )
                        composer.S(-437290076)
                        val colors = composer.k(ColorScheme.localThemeColors) as ThemeColors
                        composer.q(false)
                        AppUtils.ImdbRating(imdbRating, AppUtils.ratingBackground(ratingModifier, colors.imdbBackground), null, composer, 0)
                    }
                    composer.q(false)
                    UiHelpers.CardOverlay(scope, card, width, height, focused, composer, dirty and 0xe)
                }
                return Unit
            }
            else -> {
                val scope = p1 as androidx.compose.foundation.layout.o_2
                val composer = p2 as androidx.compose.runtime.o_2
                val flags = (p3 as Number).toInt()
                val dirty = if ((flags and 6) == 0) flags or (if (composer.f(scope)) 4 else 2) else flags
                if ((dirty and 0x13) == 18 && composer.z()) {
                    composer.N()
                } else {
                    val image = card.image
                    val isNoAccess = scheduledState.value?.value == BehaviorState.NoAccess
                    val base = androidx.compose.ui.i_2.a
                    val modifier = ViewUtils.applySemanticsStyle(base)
                    ParcelAndUiHelpers.ImageItem(image, width, height, modifier, isNoAccess, onClick, null, composer, 0, 64)
                    val logos = card.logos
                    composer.S(1664688455)
                    val dimensions = composer.k(LocalDimensions) as Dimensions
                    composer.q(false)
                    val logoHeight = dimensions.card.logoHeight
                    val alignedModifier = scope.a(base, androidx.compose.ui.a_2.c)
                    val padding = 8f
                    val logoBarModifier = androidx.compose.foundation.layout.N_2.v(alignedModifier, 0.0f, padding, padding, 0.0f, 9)
                    ScreenComponents.LogoBar(logos, logoHeight, logoBarModifier, composer, 0, 0)
                    composer.S(-904779399)
                    // Same gate as variant 1, combined with the image setup of variant 0.
                    val canShowImdb = if (ComposeUtils.ratingsEnabled(composer) && focused && scheduledState.value.showImdbLogo()) {
                        val ageLimitSettings = composer.k(AgeLimitLocals.localAgeLimitSettings) as AgeLimitSettings
                        ageLimitSettings.allows(card.contentInfo?.ageLimit)
                    } else {
                        false
                    }
                    composer.q(false)
                    val imdbRating = card.imdbRating.takeIf { canShowImdb }
                    composer.S(-904774117)
                    if (imdbRating != null) {
                        val ratingModifier = scope.a(
                            androidx.compose.foundation.layout.N_2.v(base, padding, 0.0f, 0.0f, padding, 6),
                            androidx.compose.ui.a_2.x,
                        )
                        composer.S(-437290076)
                        val colors = composer.k(ColorScheme.localThemeColors) as ThemeColors
                        composer.q(false)
                        AppUtils.ImdbRating(imdbRating, AppUtils.ratingBackground(ratingModifier, colors.imdbBackground), null, composer, 0)
                    }
                    composer.q(false)
                    // A fully watched card (progress ratio exactly 1) gets the finished indicator
                    val progressRatio = card.progressRatio()
                    // The comparison is exact on the Float: a ratio of 0.99 or 1.01 leaves
                    // finished null, and so does a null ratio.
                    val finished = if (progressRatio == null || progressRatio.toFloat() != 1.0f) null else progressRatio
                    // As with the rating block, this call and the q(false) below run whether or
                    // not the indicator is drawn.
                    composer.S(-904762911)
                    if (finished != null) {
                        ParcelAndUiHelpers.FinishedIndicator(scope.a(base, androidx.compose.ui.a_2.H), composer, 0)
                    }
                    composer.q(false)
                    // In this variant the finished indicator is emitted before CardOverlay, so the
                    // overlay comes last in call order.
                    UiHelpers.CardOverlay(scope, card, width, height, focused, composer, dirty and 0xe)
                }
                return Unit
            }
        }
    }
}
