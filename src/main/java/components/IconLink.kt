/*
 * A single clickable row holding a text followed by an icon, for links that pair the two.
 */
package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/** A clickable link: [text] in [style] followed by the icon [iconRes] in the text's colour. */
@Composable
fun IconLink(text: String, modifier: Modifier = Modifier, iconRes: Int, style: TextStyle, onClick: () -> Unit) {
    // clickable sits on the row, so the text, the icon and the 4 dp gap between them form one tap
    // target.
    Row(
        modifier = modifier.clickable(onClick = onClick),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text, style = style)
        // Tinted with the style's colour. When the style sets no colour the tint is unspecified,
        // and the drawable keeps its own colours.
        Icon(painterResource(iconRes), contentDescription = null, modifier = Modifier.size(16.dp), tint = style.color)
    }
}
