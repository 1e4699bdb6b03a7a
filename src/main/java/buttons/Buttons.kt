/*
 * Compose buttons: a plain one, and one drawn from ButtonData whose active flag picks a filled or
 * outlined style and whose description may sit underneath.
 */
package buttons

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import components.ButtonData
import design.appTypography

/** A plain action button with [text]. */
@Composable
fun ActionButton(modifier: Modifier, text: String, onClick: () -> Unit) {
    Button(onClick = onClick, modifier = modifier) { Text(text) }
}

/** A button showing [data]: filled when active, outlined otherwise, with its description under it. */
@Composable
fun StatusButton(data: ButtonData, modifier: Modifier, onClick: () -> Unit) {
    // uppercase() is locale-independent, so "play" becomes "PLAY" whatever the device locale.
    val text = if (data.upperCaseText) data.text.uppercase() else data.text
    Column {
        if (data.active) {
            Button(onClick = onClick, modifier = modifier) { Text(text) }
        } else {
            OutlinedButton(onClick = onClick, modifier = modifier, colors = ButtonDefaults.outlinedButtonColors(contentColor = Color.White)) { Text(text) }
        }
        // A null description shows nothing; an empty one still draws an empty Text unless
        // conditionalText is set.
        if (!data.conditionalText || !data.description.isNullOrEmpty()) {
            data.description?.let { Text(it, style = appTypography.caption) }
        }
    }
}
