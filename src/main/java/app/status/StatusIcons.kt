package app.status

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.LocalColors

/** The four corner radii of a box. */
class Corners(val topStart: Dp, val topEnd: Dp, val bottomEnd: Dp, val bottomStart: Dp)

/** The icons of the "not available" boxes, each drawn with the modifier it is given. */
object StatusIcons {
    val notInArchive: @Composable (Modifier) -> Unit = { modifier ->
        Icon(Icons.Filled.Warning, contentDescription = null, modifier = modifier.size(24.dp), tint = LocalColors.current.onSurface)
    }
    val notInSubscription: @Composable (Modifier) -> Unit = { modifier ->
        Icon(Icons.Filled.Lock, contentDescription = null, modifier = modifier.size(24.dp), tint = LocalColors.current.onSurface)
    }
}
