/*
 * Shows a card's current label in a small accent-coloured tag, read through rememberScheduled
 * keyed on the card.
 */
package labels

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import no.midedex.api.models.card.Card
import no.midedex.api.models.card.currentLabel
import theme.LocalColors
import theme.LocalTypography
import util.rememberScheduled

/** The card's current label (e.g. "Direkte", "Ny") in a small tag; nothing when it has none. */
@Composable
fun CardLabels(card: Card, isLarge: Boolean) {
    // Reading .value subscribes this composable to the returned State, so the tag recomposes when
    // it changes.
    val label = rememberScheduled(card) { card.currentLabel()?.value }.value
    // Null and empty both draw nothing.
    if (label.isNullOrEmpty()) return
    val style = if (isLarge) LocalTypography.current.label else LocalTypography.current.caption
    // Background comes before padding, so the accent also fills the 6 dp sides and 2 dp top and
    // bottom.
    Text(
        label,
        modifier = Modifier
            .background(LocalColors.current.accent, RoundedCornerShape(4.dp))
            .padding(horizontal = 6.dp, vertical = 2.dp),
        style = style
    )
}
