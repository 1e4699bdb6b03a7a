/*
 * Two dialog buttons built on Material's Button and OutlinedButton, each driven by a
 * TextButtonModel: its text is the label and its enabled flag decides whether taps reach onClick.
 * Colours and the label style come from the LocalColors and LocalTypography composition locals, so
 * both buttons follow the current theme.
 */
package dialogbuttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import buttons.TextButtonModel
import theme.LocalColors
import theme.LocalTypography

/** A dialog's main (filled) button. */
@Composable
fun PrimaryButton(model: TextButtonModel, modifier: Modifier = Modifier, onClick: () -> Unit) {
    // Filled with the accent colour; content, the label included, is drawn in onSurface.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = model.enabled,
        colors = ButtonDefaults.buttonColors(backgroundColor = LocalColors.current.accent, contentColor = LocalColors.current.onSurface)
    ) { Text(model.text, style = LocalTypography.current.button) }
}

/** A dialog's secondary (outlined) button. */
@Composable
fun SecondaryButton(model: TextButtonModel, modifier: Modifier = Modifier, onClick: () -> Unit) {
    // Same label and enabled handling as PrimaryButton, but filled with the surface colour and
    // outlined by a 1 dp onSurface border.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = model.enabled,
        border = BorderStroke(1.dp, LocalColors.current.onSurface),
        colors = ButtonDefaults.outlinedButtonColors(backgroundColor = LocalColors.current.surface, contentColor = LocalColors.current.onSurface)
    ) { Text(model.text, style = LocalTypography.current.button) }
}
