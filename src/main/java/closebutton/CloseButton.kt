/*
 * An icon button that calls onClose, tagged for UI tests and described to accessibility services
 * with the cancel string.
 */
package closebutton

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import theme.LocalColors
import no.midedex.app.R

/** The X that closes a dialog or sheet. */
@Composable
fun CloseButton(modifier: Modifier = Modifier, onClose: () -> Unit) {
    IconButton(onClick = onClose, modifier = modifier.testTag("TEST_TAG_CLOSE_BUTTON")) {
        // The button has no visible text, so the cancel string serves as the icon's spoken
        // description.
        Icon(painterResource(R.drawable.icon_action_close), stringResource(R.string.cancel), Modifier.size(24.dp), tint = LocalColors.current.iconTint)
    }
}
