package app.collectionpage.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import app.card.actions.StyleProvider
import app.swimlane.SwimlaneContent
import no.midedex.api.RequestStatus
import no.midedex.api.models.page.Page
import no.midedex.api.models.swimlane.Swimlane
import no.midedex.api.models.swimlane.SwimlaneAsset
import no.midedex.api.models.swimlane.SwimlaneShallow
import no.midedex.api.models.swimlane.SwimlaneType
import app.swimlane.PageViewModel

class SwimlaneRowContent(
    private val pageViewModel: PageViewModel,
    private val swimlanes: ArrayList<SwimlaneShallow>,
    private val ref: Page,
    private val onShowMore: Function1<Swimlane, Unit>,
    private val onClick: Function3<SwimlaneType, SwimlaneAsset, Int, Unit>,
    private val displayConfig: StyleProvider,
) {
    @Composable
    operator fun invoke(item: LazyItemScope, index: Int) {
        run {
            // index must be within swimlanes, otherwise this throws IndexOutOfBoundsException.
            val swimlane = swimlanes[index]
            // The load block is rebuilt when the view model or the swimlane at this index changes.
            val loadEffect = remember(pageViewModel, swimlane) { SwimlaneLoadCoroutine(pageViewModel, swimlane) }
            // Loads the swimlane again whenever the page or the load block changes
            LaunchedEffect(ref, loadEffect) { loadEffect.invoke(this) }
            // The status state is rebuilt when the view model or the swimlane at this index changes.
            val statusState: State<Any?> = remember(pageViewModel, swimlane) { derivedStateOf { SwimlaneStatusProvider(pageViewModel, swimlane).invoke() } }
            // The section shows the swimlane's name and style with its current status; the assets
            // lambda follows the swimlane at this index (a page sorted or filtered again brings new
            // links, which "show more" opens).
            val assetsContent = remember(swimlane, displayConfig, onClick, onShowMore) { SwimlaneAssetsContent(swimlane, displayConfig, onClick, onShowMore) }
            @Suppress("UNCHECKED_CAST")
            SwimlaneContent(
                swimlane.name,
                swimlane.style,
                statusState.value as RequestStatus<List<SwimlaneAsset>>,
            ) { assets -> assetsContent(assets) }
        }
    }
}
