/*
 * Lays out a swimlane header: a single-line title in the theme's font and primary foreground
 * colour, above the caller's row content, with 8 dp between them.
 */
package app.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.LocalColors
import app.theme.LocalFonts
import app.theme.asColor

/** A swimlane's header: its [title] over the row [content]. */
@Composable
fun HeaderRow(title: String, modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Column(modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Only the title gets the 16 dp horizontal inset, and a long title ends with an ellipsis.
        Text(
            title,
            modifier = Modifier.padding(horizontal = 16.dp),
            style = LocalFonts.current.title3,
            color = LocalColors.current.foregroundPrimary.asColor(),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // The content is drawn with no inset added here, so it sets its own padding.
        content()
    }
}
