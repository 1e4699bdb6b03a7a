package app.screen

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalConfiguration

/** The kind of screen the app runs on, read from the current configuration (as app.home.UiHelpers does for views). */
object ScreenClass {
    /** True on a TV (UI mode type television). */
    @Composable
    @ReadOnlyComposable
    fun isTvScreen(): Boolean =
        (LocalConfiguration.current.uiMode and Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION

    /** True on a tablet: smallest width of 600 dp or more, and not a TV. */
    @Composable
    @ReadOnlyComposable
    fun isTabletScreen(): Boolean = LocalConfiguration.current.smallestScreenWidthDp >= 600 && !isTvScreen()
}
