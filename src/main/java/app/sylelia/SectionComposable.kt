/*
 * Renders one Section as a SectionLane, passing on the page title, the callbacks and the view
 * model unchanged.
 */
package app.sylelia

import actions.ActionHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import no.midedex.api.models.supercoverpage.Section
import no.midedex.api.models.supercoverpage.StackedContent
import options.SectionOptions
import overview.ContentCallback
import sections.SectionLane

class SectionComposable(
    private val content: StackedContent,
    private val actionHandler: ActionHandler,
    private val onAction: (Any?) -> Unit,
    private val onSelectionChange: (Any?, Any?, Any?) -> Unit,
    private val viewModel: SyleLiaViewModel,
    private val callback: SectionOptions,
    private val onClick: (Any?, Any?) -> Unit,
) {
    @Composable
    operator fun invoke(section: Section, modifier: Modifier) {
        val title = content.metadata.title
        // remember keeps the same callback objects across recompositions and rebuilds each one
        // only when one of its keys changes, so the click wrapper follows both content and
        // onClick.
        val handleAction = remember(actionHandler) { ActionCallback(actionHandler, 1) }
        val handleClick = remember(content, onClick) { ContentCallback(content, 4, onClick) }
        // SectionLane receives these arguments by position, so their order matters.
        SectionLane(
            title,
            section,
            handleAction,
            onAction,
            onSelectionChange,
            viewModel,
            callback,
            handleClick,
            modifier,
        )
    }
}
