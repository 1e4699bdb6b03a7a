/*
 * Draws two theme-coloured Material buttons and provides a modifier that enlarges a focused
 * element. PrimaryButton and SecondaryButton read their colours from LocalColors at composition
 * and show label.shownText, so ButtonLabel alone decides the upper-casing. buttonFocus is meant to
 * be chained onto either button's modifier.
 */
package buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import content.ButtonLabel
import theme.LocalColors

/** The filled main action button. */
@Composable
fun PrimaryButton(label: ButtonLabel, modifier: Modifier = Modifier, onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(backgroundColor = LocalColors.current.accent, contentColor = LocalColors.current.onSurface)
    ) { Text(label.shownText) }
}

/** The outlined secondary action button. */
@Composable
fun SecondaryButton(label: ButtonLabel, modifier: Modifier = Modifier, onClick: () -> Unit) {
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        border = BorderStroke(1.dp, LocalColors.current.onSurface),
        colors = ButtonDefaults.outlinedButtonColors(backgroundColor = LocalColors.current.surface, contentColor = LocalColors.current.onSurface)
    ) { Text(label.shownText) }
}

/** Grows the button a little while it has the focus (TV remote navigation). */
fun Modifier.buttonFocus(): Modifier = composed {
    // composed gives each element that uses the modifier its own remembered focus flag, instead of
    // one flag shared by all of them.
    var focused by remember { mutableStateOf(false) }
    val scale = if (focused) 1.05f else 1.0f
    // graphicsLayer scales only the drawing, by 5% while focused, so the element's layout size and
    // its neighbours' positions stay the same.
    this.onFocusChanged { focused = it.isFocused }.graphicsLayer(scaleX = scale, scaleY = scale)
}
