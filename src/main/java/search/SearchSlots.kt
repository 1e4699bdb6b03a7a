package search

import androidx.compose.foundation.border
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors
import app.theme.asColor
import com.strimmobile.R

/** Slots of the search field (UiUtils.SearchField). */
object SearchSlots {
    /** The field's label: the search hint. */
    val label: @Composable () -> Unit = { Text(stringResource(R.string.search_hint)) }
}

/** Draws a [width] dp border in the accent colour while the element has the focus (TV remote navigation); none when not [enabled]. */
fun Modifier.focusIndicator(enabled: Boolean, width: Int): Modifier = composed {
    var focused by remember { mutableStateOf(false) }
    val accent = LocalAppColors.current.accent.asColor()
    val tracked = this.onFocusChanged { focused = it.isFocused }
    if (enabled && focused) tracked.border(width.dp, accent) else tracked
}
