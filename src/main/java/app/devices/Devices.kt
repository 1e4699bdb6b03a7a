package app.devices

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalConfiguration

/** True on narrow screens (under 600 dp wide), where buttons show only their icon. */
@Composable
@ReadOnlyComposable
fun isCompactLayout(): Boolean = LocalConfiguration.current.screenWidthDp < 600
