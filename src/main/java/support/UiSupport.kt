package support

import android.app.AlertDialog
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.LocalColors
import theme.LocalTypography

/** Small pieces shared by the settings and dialog screens. */
object UiSupport {
    /** Gives the dialog's [which] button the focus, so a TV remote lands on it first. */
    fun applyButtonStyle(dialog: AlertDialog, which: Int) {
        dialog.getButton(which)?.requestFocus()
    }

    /** A back arrow with the [label] of the page it returns to; a click calls [onBack]. */
    @Composable
    fun BackButtonRow(label: String?, onBack: () -> Unit) {
        Row(
            Modifier.clickable(onClick = onBack),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(Icons.Filled.ArrowBack, contentDescription = null, tint = LocalColors.current.iconTint)
            if (label != null) Text(label, style = LocalTypography.current.label)
        }
    }
}
