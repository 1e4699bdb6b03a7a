/*
 * Exposes shared Compose helpers through the static companion of an abstract class, plus one
 * Fragment extension. The theme getters read composition locals, and the other helpers call them,
 * so every member except the extension must run inside a composition. Two padding helpers add top
 * padding from the status bar inset plus screen-class adjustments. Another sets horizontal padding
 * by screen class. The remaining helpers build spacers, a themed progress bar and switch, and a
 * gate that shows a PIN dialog or resumes at once.
 */
package app.ui.util

import android.os.Build
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.pin.PurchasePinFragment
import app.theme.ColorScheme
import app.theme.Dimensions
import app.theme.Fonts
import app.theme.LocalColorScheme
import app.theme.LocalDimensions
import app.theme.LocalFonts
import androidx.fragment.app.Fragment
import app.compose.SpacingSize
import app.theme.asColor
import app.screen.ScreenClass

abstract class UiHelpers {

    companion object {

        @Composable
        @JvmStatic
        fun currentColors(): ColorScheme {
            // Returns whatever value the nearest enclosing provider supplies for this composition.
            return LocalColorScheme.current
        }

        @Composable
        @JvmStatic
        fun currentDimensions(): Dimensions {
            return LocalDimensions.current
        }

        @Composable
        @JvmStatic
        fun currentTypography(): Fonts {
            return LocalFonts.current
        }

        @Composable
        @JvmStatic
        fun addTopBarInset(modifier: Modifier): Modifier {
            // The status bar inset is read in pixels and converted to dp with the current density,
            // and TV screens get 8dp more; a 24dp inset on TV gives 32dp of top padding.
            val insets = WindowInsets.statusBars
            val density = LocalDensity.current
            return modifier.padding(
                top = with(density) { insets.getTop(density).toDp() } + if (ScreenClass.isTvScreen()) 8.dp else 0.dp
            )
        }

        @Composable
        @JvmStatic
        fun addStatusBarInset(modifier: Modifier): Modifier {
            // Applies padding to the left and right edges only: the page start margin on tablets
            // and 1dp everywhere else.
            return modifier.padding(
                horizontal = if (ScreenClass.isTabletScreen()) currentDimensions().page.margin.start.dp else 1.dp
            )
        }

        @Composable
        @JvmStatic
        fun parseStatusLine(modifier: Modifier): Modifier {
            // Tablets get the modifier back untouched, with no inset or bar height added.
            if (ScreenClass.isTabletScreen()) {
                return modifier
            }
            val insets = WindowInsets.statusBars
            val density = LocalDensity.current
            val insetTop = with(density) { insets.getTop(density).toDp() }
            // API 35 and later take a separate bar height from the theme dimensions. With a bar
            // height of 56, a 24dp inset and a TV screen, the top padding becomes 56 + 24 + 8 =
            // 88dp.
            val pageTop = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                currentDimensions().page.topBarHeightSdk35.dp
            } else {
                currentDimensions().page.topBarHeight.dp
            }
            return modifier.padding(
                top = pageTop + insetTop + (if (ScreenClass.isTvScreen()) 8.dp else 0.dp)
            )
        }

        @JvmStatic
        @Composable
        fun HorizontalSpacer(size: SpacingSize) {
            // Zero height means the spacer only takes width, which suits gaps between items in a
            // Row.
            Spacer(modifier = Modifier.width(size.dp_D9Ej5fM.dp).height(0.dp))
        }

        @JvmStatic
        @Composable
        fun ProgressBar(
            progress: Float,
            modifier: Modifier = Modifier,
            color: Color = currentColors().accent.asColor(),
            trackColor: Color = currentColors().backgroundTertiary.asColor()
        ) {
            // The bar is fixed at 2dp tall and clipped with 5dp rounded corners. The default
            // colors are read from the theme at each call, and the test tag lets UI tests find the
            // bar.
            LinearProgressIndicator(
                progress = progress,
                modifier = modifier
                    .height(2.dp)
                    .clip(shape = RoundedCornerShape(5.dp))
                    .testTag("TEST_TAG_PROGRESS_BAR"),
                color = color,
                backgroundColor = trackColor,
                strokeCap = StrokeCap.Butt
            )
        }

        @Composable
        @JvmStatic
        fun ToggleSwitch(checked: Boolean, onCheckedChange: (Boolean) -> Unit, modifier: Modifier = Modifier) {
            // Both thumb states use the same foreground color, and a track alpha of 1 draws the
            // accent and secondary backgrounds fully opaque.
            val colors = SwitchDefaults.colors(
                checkedThumbColor = currentColors().foregroundPrimary.asColor(),
                checkedTrackColor = currentColors().accent.asColor(),
                checkedTrackAlpha = 1.0f,
                uncheckedThumbColor = currentColors().foregroundPrimary.asColor(),
                uncheckedTrackColor = currentColors().backgroundSecondary.asColor(),
                uncheckedTrackAlpha = 1.0f
            )
            Switch(
                checked = checked,
                onCheckedChange = onCheckedChange,
                modifier = modifier.testTag("TEST_TAG_TOGGLE_SWITCH"),
                colors = colors
            )
        }

        @JvmStatic
        @Composable
        fun VerticalSpacer(size: SpacingSize) {
            Spacer(modifier = Modifier.height(size.dp_D9Ej5fM.dp).width(0.dp))
        }

    }
}

/**
 * Shows a PurchasePinFragment on the parent fragment manager when enableGate is true, handing
 * resume to that dialog instead of calling it here. Otherwise resume runs at once.
 */
fun Fragment.showPinPicker(
    pinInput: String,
    msg: String?,
    enableGate: Boolean,
    resume: () -> Unit,
) {
    if (enableGate) {
        PurchasePinFragment(pinInput, msg, resume).show(parentFragmentManager, "PinPickerFragment")
    } else {
        resume.invoke()
    }
}
