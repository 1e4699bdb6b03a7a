package app.ui

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

/**
 * True on a large screen: a screen size class above "large", or a tablet (size class "large" or
 * smaller with a smallest width of at least 600 dp).
 */
@Composable
fun isLargeScreen(): Boolean {
    val configuration = LocalConfiguration.current
    val sizeClass = configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
    return sizeClass > Configuration.SCREENLAYOUT_SIZE_LARGE || configuration.smallestScreenWidthDp >= 600
}
