package dialogs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.ui.semantics.semantics
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import theme.LocalColors
import theme.LocalTypography

/** Dialogs over the whole screen. */
object Dialogs {
    /** [content] over the whole screen; back or a tap outside calls [onDismiss]. */
    @Composable
    fun fullScreen(onDismiss: () -> Unit, content: @Composable () -> Unit) {
        Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) { content() }
    }
}

/** Pieces of the dialogs and selectors. */
object DialogParts {
    /** A clickable header line: [text] and the icon [iconRes] (e.g. a dropdown arrow), read out as [description]. */
    @Composable
    fun header(text: String, description: String, iconRes: Int, onClick: () -> Unit) {
        Row(
            modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).semantics(mergeDescendants = true) { contentDescription = description },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text, style = LocalTypography.current.subtitle)
            Icon(painterResource(iconRes), contentDescription = null, modifier = Modifier.size(24.dp), tint = LocalColors.current.iconTint)
        }
    }
}
