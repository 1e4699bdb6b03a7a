package app.sheets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.strimmobile.R
import theme.LocalColors
import theme.LocalTypography

/** A sheet over the page with [title] and [label] at its top and the options of [content]; closing it calls [onDismiss]. */
@Composable
fun ActionSheetScaffold(title: String, label: String, onDismiss: () -> Unit, content: @Composable ColumnScope.() -> Unit) {
    Dialog(onDismissRequest = onDismiss) {
        Column(
            Modifier.fillMaxWidth().background(LocalColors.current.surface, RoundedCornerShape(12.dp)).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text(title, style = LocalTypography.current.title)
            Text(label, style = LocalTypography.current.caption)
            content()
        }
    }
}

/**
 * The sheet's options, each shown only when visible: the my-list option (its text tells whether the
 * item is [checked], i.e. already in the list), then the second, third and fourth options.
 */
@Composable
fun ActionSheetOptions(
    fourthVisible: Boolean,
    onFourth: () -> Unit,
    firstVisible: Boolean,
    onFirst: () -> Unit,
    checked: Boolean,
    secondVisible: Boolean,
    onSecond: () -> Unit,
    thirdVisible: Boolean,
    onThird: () -> Unit,
) {
    if (firstVisible) Option(stringResource(if (checked) R.string.action_sheet_remove_from_list else R.string.action_sheet_add_to_list), onFirst)
    if (secondVisible) Option(stringResource(R.string.action_sheet_go_to_series), onSecond)
    if (thirdVisible) Option(stringResource(R.string.action_sheet_go_to_channel), onThird)
    if (fourthVisible) Option(stringResource(R.string.action_sheet_more_info), onFourth)
}

@Composable
private fun Option(text: String, onClick: () -> Unit) {
    Text(text, modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp), style = LocalTypography.current.body)
}
