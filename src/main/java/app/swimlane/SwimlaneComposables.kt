/*
 * Shows a swimlane according to its request status: only a title with a placeholder while the
 * content is pending, nothing on error or no internet, and on success the loaded assets passed to
 * the caller's content lambda.
 */
package app.swimlane

import androidx.compose.runtime.Composable
import app.components.HeaderRow
import no.midedex.api.RequestStatus
import no.midedex.api.models.swimlane.SwimlaneAsset
import no.midedex.api.models.swimlane.SwimlaneStyle
import no.midedex.api.models.title.Title

/**
 * The placeholder for the given style is passed as HeaderRow's content lambda, beside the swimlane
 * name.
 */
@Composable
private fun SwimlaneTitle(
    swimlaneName: String,
    swimlaneStyle: SwimlaneStyle
) {
    HeaderRow(swimlaneName) {
        SwimlanePlaceholder(swimlaneStyle)
    }
}

@Composable
fun SwimlaneContent(
    swimlaneName: String,
    swimlaneStyle: SwimlaneStyle,
    status: RequestStatus<List<SwimlaneAsset>>,
    content: @Composable ((List<SwimlaneAsset>) -> Unit)
) {
    when (status) {
        // Initial and Loading show the same title row, so no separate first-load state appears.
        RequestStatus.Initial, RequestStatus.Loading -> {
            SwimlaneTitle(swimlaneName, swimlaneStyle)
        }

        RequestStatus.NoInternet -> {
            /* NOP */
        }

        is RequestStatus.Success -> {
            // An empty list yields null here. In a non-empty list, each Title is replaced by its
            // card, and mapNotNull drops any Title whose card is null.
            val items = status.data.takeIf { it.isNotEmpty() }?.mapNotNull { asset ->
                when (asset) {
                    is Title -> asset.card
                    else -> asset
                }
            }
            // items is null only when the loaded list was empty. If every asset was dropped by
            // mapNotNull, content still runs with an empty list.
            if (items != null) {
                content(items)
            }
        }

        is RequestStatus.Error -> {
            /* NOP */
        }
    }
}
