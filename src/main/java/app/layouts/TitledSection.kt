/*
 * Provides the section layout that the metadata and provider sections share: a title in the
 * theme's title style, then the caller's content.
 */
package app.layouts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.LocalTypography

/** A page section: [title] above its [content]. */
@Composable
fun TitledSection(title: String, modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    Column(modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(title, style = LocalTypography.current.title)
        // The content runs in the column's scope, so its children keep the same 8 dp spacing as
        // the title.
        content()
    }
}
