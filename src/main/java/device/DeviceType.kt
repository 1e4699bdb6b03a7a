package device

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalConfiguration

/** What kind of screen the composables are shown on. */
object DeviceType {
    /** A television (UI mode type television). */
    @Composable
    @ReadOnlyComposable
    fun isTv(): Boolean =
        (LocalConfiguration.current.uiMode and Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION

    /** A wide layout: a television or a screen at least 600 dp wide. */
    @Composable
    @ReadOnlyComposable
    fun isWide(): Boolean = isTv() || LocalConfiguration.current.screenWidthDp >= 600
}
