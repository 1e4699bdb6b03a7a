package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.background
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * One tab of a tab row: its [text], underlined while [selected]; a click (only when [enabled])
 * calls [onClick] with the text.
 */
@Composable
fun SelectableTab(text: String, selected: Boolean, enabled: Boolean, modifier: Modifier?, onClick: (Any?) -> Unit) {
    Column(
        (modifier ?: Modifier).clickable(enabled = enabled) { onClick(text) }.padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text, color = if (enabled) LocalContentColor.current else LocalContentColor.current.copy(alpha = 0.4f))
        Spacer(Modifier.height(4.dp).width(24.dp).background(if (selected) LocalContentColor.current else Color.Transparent))
    }
}
