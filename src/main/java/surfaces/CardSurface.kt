/*
 * Paints the ground behind a card from the theme colours and draws the card's content on top of
 * it.
 */
package surfaces

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.LocalColors

/** The ground under a card: highlighted while [pressed] or [hovered]. */
@Composable
fun CardSurface(pressed: Boolean, hovered: Boolean, modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    // Either flag alone is enough for the highlight colour; with neither set, the card sits on the
    // plain surface colour.
    val colour = if (pressed || hovered) LocalColors.current.highlight else LocalColors.current.surface
    Box(modifier.background(colour)) { content() }
}
