/*
 * Composable for one swimlane on a page. It asks the view model to load the swimlane when the page
 * changes and observes that swimlane's request status as derived state. It hands the name, style
 * and status to SwimlaneContent, with SwimlaneContent2 rendering the loaded asset list.
 */
package app.swimlane2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.swimlane.PageViewModel
import app.swimlane.SwimlaneContent
import no.midedex.api.RequestStatus
import no.midedex.api.models.page.Page
import no.midedex.api.models.swimlane.SwimlaneAsset
import no.midedex.api.models.swimlane.SwimlaneShallow
import no.midedex.api.models.swimlane.SwimlaneType

@Composable
fun SwimlaneItem(
    viewModel: PageViewModel,
    page: Page,
    shallow: SwimlaneShallow,
    modifier: Modifier,
    compact: Boolean,
    onClick: (SwimlaneType, SwimlaneAsset, Int) -> Unit,
) {
    // The effect is keyed on page alone, so a different shallow on the same page does not trigger
    // another load.
    LaunchedEffect(page) {
        viewModel.loadSwimlane(shallow)
    }

    val requestStatus by
        remember(shallow) {
            @Suppress("UNCHECKED_CAST")
            derivedStateOf { viewModel.requestStatus(shallow) as RequestStatus<List<SwimlaneAsset>> }
        }

    SwimlaneContent(
        shallow.name,
        shallow.style,
        requestStatus,
        content = SwimlaneContent2(shallow, modifier, compact, onClick),
    )
}
