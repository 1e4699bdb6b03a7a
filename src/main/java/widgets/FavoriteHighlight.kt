/*
 * Wraps channel content in a box that, while highlighted, draws an accent ring around it.
 */
package widgets

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.LocalColors

/** [content] with an accent ring around it when [highlighted] (a favourite channel). */
@Composable
fun FavoriteHighlight(highlighted: Boolean, content: @Composable () -> Unit) {
    // The border is applied before the padding, so the 2 dp circle is drawn outside a 2 dp inset
    // around the content; with no highlight, no padding is added.
    val modifier = if (highlighted) Modifier.border(2.dp, LocalColors.current.accent, CircleShape).padding(2.dp) else Modifier
    Box(modifier) { content() }
}
