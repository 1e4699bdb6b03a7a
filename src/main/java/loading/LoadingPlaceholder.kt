package loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.LocalColors

/** An empty box of the given size standing in for content that is still loading. */
@Composable
fun LoadingPlaceholder(width: Dp, height: Dp) {
    Box(Modifier.size(width, height).background(LocalColors.current.surface, RoundedCornerShape(8.dp)))
}
