/*
 * Maps the app's colour scheme onto the named colours the composables use, and gives animated
 * scales for press, hover and focus feedback. Several names share one scheme colour: background,
 * dialogBackground, onPrimary, dark and contrast all take backgroundPrimary.
 * animateInteractionScale gives 0.97 while pressed, even when also hovered or focused, 1.05 while
 * only hovered or focused, and 1.0 otherwise. animateFocusScale gives 1.1 while focused and 1.0
 * otherwise.
 */
package theme

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import app.theme.ColorScheme
import app.theme.ThemeColors
import app.theme.asColor

/** The colours the TV and EPG composables use, taken from the app's colour scheme in effect. */
class DesignColors(scheme: ColorScheme) {
    /**
     * Every field is converted once, when the object is built. The scheme itself is not kept, so
     * an instance does not follow later scheme changes; a new one has to be built instead.
     */
    val accent: Color = scheme.accent.asColor()
    val background: Color = scheme.backgroundPrimary.asColor()
    val surface: Color = scheme.backgroundSecondary.asColor()
    val highlight: Color = scheme.backgroundTertiary.asColor()
    val inverseSurface: Color = scheme.backgroundCard.asColor()
    val onSurface: Color = scheme.foregroundPrimary.asColor()
    val secondary: Color = scheme.foregroundSecondary.asColor()
    val rating: Color = scheme.backgroundOverlayHeavy.asColor()
    val transparent: Color = scheme.transparent.asColor()
    val overlayPrimary: Color = scheme.backgroundOverlayHeavy.asColor()
    val overlaySecondary: Color = scheme.backgroundOverlayMedium.asColor()
    val iconTint: Color = scheme.foregroundPrimary.asColor()
    val selectedBackground: Color = scheme.backgroundTertiary.asColor()
    val overlay: Color = scheme.backgroundOverlayHeavy.asColor()
    val dialogBackground: Color = scheme.backgroundPrimary.asColor()
    val placeholder: Color = scheme.placeholder.asColor()
    val primary: Color = scheme.foregroundPrimary.asColor()
    val onPrimary: Color = scheme.backgroundPrimary.asColor()
    val surfaceHighlight: Color = scheme.backgroundTertiary.asColor()
    val textMuted: Color = scheme.foregroundTertiary.asColor()
    val buttonBackground: Color = scheme.backgroundCard.asColor()
    val pressedBackground: Color = scheme.backgroundTertiary.asColor()
    val light: Color = scheme.foregroundPrimary.asColor()
    val dark: Color = scheme.backgroundPrimary.asColor()
    val subtleBackground: Color = scheme.backgroundOverlaySoft.asColor()
    val hoverBackground: Color = scheme.backgroundOverlayMedium.asColor()
    val defaultBackground: Color = scheme.backgroundSecondary.asColor()
    val backdrop: Color = scheme.backgroundOverlayHeavy.asColor()
    val contrast: Color = scheme.backgroundPrimary.asColor()
}

/** Reads [DesignColors] from the colour scheme provided by the app theme ([ThemeColors.colorsLocal]). */
object LocalColors {
    val current: DesignColors
        /**
         * A new DesignColors is built from the scheme in ThemeColors.colorsLocal on each read, so
         * a changed scheme reaches readers in the next composition. Being read-only composable, it
         * reads the composition local and creates no state of its own.
         */
        @Composable @ReadOnlyComposable get() = DesignColors(ThemeColors.colorsLocal.current)
}

/** The scale of a pressable row: grows a little while hovered or focused, animated. */
@Composable
fun animateInteractionScale(pressed: Boolean, hovered: Boolean, focused: Boolean): State<Float> =
    animateFloatAsState(if (pressed) 0.97f else if (hovered || focused) 1.05f else 1.0f, label = "interactionScale")

/** The scale of a focusable item: grows a little while [focused], animated. */
@Composable
fun animateFocusScale(focused: Boolean): State<Float> =
    animateFloatAsState(if (focused) 1.1f else 1.0f, label = "focusScale")
