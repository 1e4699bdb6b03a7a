package app.dialogs

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** While [isOpen], a dialog with [title], the optional [message] and an OK button; both closing ways call [onDismiss]. */
@Composable
fun MessageDialog(title: String, isOpen: Boolean, message: String? = null, onDismiss: () -> Unit) {
    if (!isOpen) return
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = message?.let { { Text(it) } },
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.ok)) } }
    )
}
