package device

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalConfiguration

/** A tablet: smallest width of at least 600 dp. */
@Composable
@ReadOnlyComposable
fun isTablet(): Boolean = LocalConfiguration.current.smallestScreenWidthDp >= 600

/** The screen is in landscape. */
@Composable
@ReadOnlyComposable
fun isLandscape(): Boolean = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

/** A narrow screen (under 600 dp wide). */
@Composable
@ReadOnlyComposable
fun isCompactLayout(): Boolean = LocalConfiguration.current.screenWidthDp < 600
