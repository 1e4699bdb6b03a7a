/*
 * Builds a Modifier inside composition in one of two ways, chosen by kind. Kind 0 sets an item's
 * width to a share of the screen width. The column count behind that share is worked out once per
 * orientation from screen-type checks and kept in remembered state. Any other kind applies
 * clickableShadow with a shadow in the theme's primary background colour. Every group opened on
 * the composer is closed before the branch returns, so the group structure stays balanced.
 */
package app.ui.card

import android.content.res.Configuration
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.platform.LocalConfiguration
import app.logging.AppLogger
import app.security.ComposeUtils
import app.card.ui.ShadowDrawModifier
import app.theme.ThemeColors
import app.theme.ColorScheme
import app.ui.draw.clickableShadow
import androidx.compose.ui.unit.dp

class ComposedLayoutModifier(
    val kind: Int,
    val spacing: Float,
) : (Modifier, androidx.compose.runtime.Composer, Int) -> Modifier {
    override fun invoke(
        modifier: Modifier,
        composer: androidx.compose.runtime.Composer,
        flags: Int,
    ): Modifier = when (kind) {
        0 -> {
            composer.startReplaceableGroup(-219499239)
            // The same Configuration supplies both the orientation key for the remembered state
            // and screenWidthDp for the width below.
            val configuration = composer.consume(LocalConfiguration) as Configuration
            val width =
                run {
                    val orientation = configuration.orientation
                    composer.startReplaceableGroup(586933817)
                    // A change in orientation, or an empty slot on the first run, stores a fresh
                    // state of -1, so the column count is worked out again after a rotation.
                    val invalid = composer.changed(orientation)
                    val saved = composer.rememberedValue()
                    val state =
                        if (invalid || saved == Composer.Empty) {
                            val created = mutableIntStateOf(-1)
                            composer.updateRememberedValue(created)
                            created
                        } else {
                            saved as androidx.compose.runtime.MutableIntState
                        }

                    composer.endReplaceableGroup()
                    // -1 marks a count that has not been worked out yet. Once set, the count is 1,
                    // 2 or 3, so this block runs once per orientation and the division below never
                    // has a zero divisor.
                    if (state.intValue < 0) {
                        composer.startReplaceableGroup(586937353)
                        val isTV = ComposeUtils.isTvScreen(composer)
                        composer.endReplaceableGroup()
                        // Columns: 3 on TV or a landscape tablet, 2 on a tablet or in landscape, else 1
                        val result =
                            if (isTV) {
                                3
                            } else {
                                composer.startReplaceableGroup(1015213220)
                                val isLandscapeTablet = ComposeUtils.isTabletScreen(composer) && ComposeUtils.isLandscapeLayout(composer)
                                composer.endReplaceableGroup()
                                if (isLandscapeTablet) {
                                    3
                                } else {
                                    composer.startReplaceableGroup(586939565)
                                    val isTablet = ComposeUtils.isTabletScreen(composer)
                                    composer.endReplaceableGroup()
                                    if (isTablet) {
                                        2
                                    } else {
                                        composer.startReplaceableGroup(586940464)
                                        val isLandscape = ComposeUtils.isLandscapeLayout(composer)
                                        composer.endReplaceableGroup()
                                        if (isLandscape) 2 else 1
                                    }
                                }
                            }

                        state.intValue = result
                        // This logs only when the count is newly worked out, not on each
                        // recomposition.
                        AppLogger.log("DynamicWidth: ${state.intValue}")
                    }

                    state
                }
            // Example: screenWidthDp 400, 2 columns and spacing 8 give 400 / 2 = 200, then 200 - 8
            // × (2 + 1) = 176 dp.
            val itemWidth = configuration.screenWidthDp.toFloat() / width.intValue
            val adjusted = itemWidth - spacing * (width.intValue + 1)
            val dynamicModifier = modifier.then(Modifier.width(adjusted.dp))
            composer.endReplaceableGroup()
            dynamicModifier
        }

        else -> {
            // Other kinds take backgroundPrimary from the theme's ColorScheme as the shadow
            // colour, with an offset of 8 downward and a blur of 24. Spacing is passed on to
            // ShadowDrawModifier.
            composer.startReplaceableGroup(-988473075)
            composer.startReplaceableGroup(-437290076)
            val background = composer.consume(ThemeColors.colorsLocal) as ColorScheme
            composer.endReplaceableGroup()
            val shadow = background.backgroundPrimary
            val style = Shadow(shadow, Offset(0f, 8f), 24f)
            val result = modifier.clickableShadow(ShadowDrawModifier(style, spacing))
            composer.endReplaceableGroup()
            result
        }
    }
}
