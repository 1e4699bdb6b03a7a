/*
 * Draws a card's overlay and holds the age-limit policy that callers supply through composition.
 * CardOverlay draws a watched-progress bar only when the card reports a progress ratio.
 */
package cards

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import no.midedex.api.models.card.Card
import no.midedex.api.models.card.progressRatio
import theme.LocalColors

/** Which age limits may be shown; the default allows every card. */
fun interface AgeLimitFilter {
    fun isAllowed(ageLimit: Int?): Boolean
}

/**
 * A static local: providing a new filter recomposes the whole subtree below it. With no provider,
 * every age limit is allowed, null included.
 */
val LocalAgeLimitFilter = staticCompositionLocalOf { AgeLimitFilter { true } }

/** What is drawn over a card's image: the watched progress along its bottom edge. */
@Composable
fun BoxScope.CardOverlay(card: Card, width: Dp, height: Dp, isFocused: Boolean) {
    // With no ratio the overlay draws nothing at all, not an empty bar.
    val progress = card.progressRatio() ?: return
    Box(Modifier.align(Alignment.BottomStart).width(width)) {
        // Ratios outside 0..1 are clamped, so 1.3 draws a full bar. The bar is 1 dp thicker while
        // the card is focused.
        LinearProgressIndicator(
            progress = progress.coerceIn(0f, 1f),
            modifier = Modifier.fillMaxWidth().height(if (isFocused) 4.dp else 3.dp),
            color = LocalColors.current.accent,
            backgroundColor = LocalColors.current.highlight
        )
    }
}
