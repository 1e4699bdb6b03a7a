package app.collectionpage.compose

import kotlinx.coroutines.CoroutineScope
import no.midedex.api.models.swimlane.SwimlaneShallow
import app.swimlane.PageViewModel

// Effect block that loads the contents of one swimlane
class SwimlaneLoadCoroutine(
    private val pageViewModel: PageViewModel,
    private val swimlane: SwimlaneShallow,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is not used; loading suspends in the coroutine that runs this block.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        pageViewModel.loadSwimlane(swimlane)
    }
}
