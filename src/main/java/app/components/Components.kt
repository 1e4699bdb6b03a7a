/*
 * Builds the app's basic controls from the theme's colours and typography. Both buttons hand their
 * ButtonContent to the private ButtonInside, so the icon and text layout and the enabled flag come
 * from the content; each button only picks its shape and colours. The labels and the lock icon are
 * standalone pieces with fixed sizes.
 */
package app.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.buttons.ButtonContent
import app.buttons.CompactIconTextContent
import app.buttons.IconTextContent
import theme.LocalColors
import theme.LocalTypography

/** The inside of a button: icon and/or text of [content]. */
@Composable
private fun ButtonInside(content: ButtonContent) {
    // The 8 dp gap only shows in the icon-plus-text case; the other branches place a single child.
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
        // The compact kind draws only the icon and moves its text into the content description.
        // Content of any other kind falls through to text only.
        when (content) {
            is IconTextContent -> {
                // The icon has no description because the text beside it already names the action.
                Icon(painterResource(content.iconRes), contentDescription = null, modifier = Modifier.size(20.dp))
                Text(content.text.uppercase())
            }
            is CompactIconTextContent -> Icon(painterResource(content.iconRes), contentDescription = content.text, modifier = Modifier.size(20.dp))
            else -> Text(content.text.uppercase())
        }
    }
}

/** The outlined secondary button. */
@Composable
fun SecondaryButton(content: ButtonContent, modifier: Modifier = Modifier, onClick: () -> Unit) {
    // The enabled state comes from the content, not from a parameter, and a disabled button
    // ignores clicks.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = content.enabled,
        border = BorderStroke(1.dp, LocalColors.current.onSurface),
        colors = ButtonDefaults.outlinedButtonColors(backgroundColor = LocalColors.current.surface, contentColor = LocalColors.current.onSurface)
    ) { ButtonInside(content) }
}

/** The filled button of the player's and detail pages' main actions. */
@Composable
fun PlayerButton(content: ButtonContent, modifier: Modifier = Modifier, onClick: () -> Unit) {
    // It has the same inside as SecondaryButton, but is filled with the accent colour instead of
    // outlined on the surface.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = content.enabled,
        colors = ButtonDefaults.buttonColors(backgroundColor = LocalColors.current.accent, contentColor = LocalColors.current.onSurface)
    ) { ButtonInside(content) }
}

/** A small tag (e.g. "Ny") on an accent ground. */
@Composable
fun TagLabel(text: String, modifier: Modifier = Modifier) {
    // The background is applied before the padding, so the accent fill also covers the 6 by 2 dp
    // around the text.
    Text(
        text,
        modifier = modifier.background(LocalColors.current.accent, RoundedCornerShape(4.dp)).padding(horizontal = 6.dp, vertical = 2.dp),
        style = LocalTypography.current.label
    )
}

/** A title line. */
@Composable
fun TitleLabel(text: String, modifier: Modifier = Modifier) {
    // The title is held to one line, and longer text is clipped because no overflow is set.
    Text(text, modifier = modifier, style = LocalTypography.current.subtitle, maxLines = 1)
}

/** The lock in a card's corner (content that cannot be played). */
@Composable
fun CornerIcon(modifier: Modifier = Modifier) {
    // The icon is decorative, so it has no description; the caller's modifier gets a fixed 16 dp
    // size.
    Icon(Icons.Filled.Lock, contentDescription = null, modifier = modifier.size(16.dp), tint = LocalColors.current.onSurface)
}
