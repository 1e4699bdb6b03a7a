/*
 * Builds composable lambdas for list items and a dialog from the caller's pieces.
 * composeContentLambda lays out its primary, optional and secondary slots in that order in a
 * padded, evenly spaced row. messageDialogLambda passes each dialog result to onResult before
 * closing. seriesItemLambda shows a series header whose selection opens a season through the
 * navigator.
 */
package app.sylelia

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.dialog.MessageDialog
import app.layout.Spacing
import app.navigation.Navigator
import app.series.SeriesHeader
import app.theme.LocalDimensions
import no.midedex.api.models.series.Series

internal fun composeContentLambda(
    primaryContent: @Composable () -> Unit,
    optionalContent: (@Composable () -> Unit)?,
    secondaryContent: @Composable () -> Unit,
): @Composable LazyItemScope.() -> Unit = {
    Row(
        modifier = Modifier.padding(start = LocalDimensions.current.spacing.screen.horizontal),
        horizontalArrangement = Arrangement.spacedBy(Spacing.medium),
    ) {
        primaryContent()
        // A null optional slot adds no child, so only the two other slots are spaced apart.
        optionalContent?.invoke()
        secondaryContent()
    }
}

internal fun messageDialogLambda(
    title: String,
    message: String,
    onResult: (Boolean) -> Unit,
): @Composable ((Boolean) -> Unit) -> Unit = { dismiss ->
    val onDismiss = remember(dismiss, onResult) {
        { result: Boolean ->
            onResult(result)
            // The remembered callback is rebuilt only when dismiss or onResult change, and the
            // result reaches onResult before dismiss runs.
            dismiss(result)
        }
    }
    MessageDialog(title, message, onDismiss)
}

internal fun seriesItemLambda(
    series: Series,
    navigator: Navigator,
    selectedIndex: State<Int>,
): @Composable LazyItemScope.() -> Unit = {
    val selected = selectedIndex.value
    val onSelect = remember(navigator) { { index: Int -> navigator.openSeason(index) } }
    SeriesHeader(series, selected, onSelect)
}
