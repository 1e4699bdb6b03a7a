package media

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import theme.LocalColors

/** A card's [image], [width] x [height]; dimmed when the user has [noAccess], tinted by [overlayColor] if given. */
@Composable
fun CardImage(image: String, width: Dp, height: Dp, modifier: Modifier = Modifier, noAccess: Boolean, overlayColor: Color?) {
    Box(modifier.size(width, height)) {
        AsyncImage(
            model = image,
            contentDescription = null,
            modifier = Modifier.matchParentSize().alpha(if (noAccess) 0.5f else 1.0f),
            contentScale = ContentScale.Crop
        )
        if (overlayColor != null) {
            Box(Modifier.matchParentSize().background(overlayColor))
        }
    }
}

/** The lock shown on content the user has no access to. */
@Composable
fun LockIcon(modifier: Modifier = Modifier) {
    Icon(Icons.Filled.Lock, contentDescription = null, modifier = modifier.size(16.dp), tint = LocalColors.current.onSurface)
}
