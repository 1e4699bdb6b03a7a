/*
 * Fills a lazy list with the programs of a channel. The items call adds one entry per program,
 * with a content type from IndexedListAction and a ProgramItemLambda wrapped by
 * composableLambdaInstance. That lambda renders each index with the highlight flag, selected title
 * and click callback given here.
 */
package app.programs

import app.swimlane.IndexedListAction
import no.midedex.api.models.epg.TVChannel
import no.midedex.api.models.title.Title
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

// LazyColumn content that adds one item per program of the channel
class ProgramListContent(
    private val channel: TVChannel,
    private val highlight: Boolean,
    private val selectedTitle: Title?,
    private val onProgramClick: (Title) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        with(scope) {
            val programs = channel.programs
            // With a null key, items are identified by position, so inserting or removing programs
            // shifts item state between positions.
            items(
                count = programs.size,
                key = null,
                contentType = IndexedListAction(6, programs),
                itemContent = composableLambdaInstance(
                    -632812321,
                    true,
                    ProgramItemLambda(programs, highlight, selectedTitle, onProgramClick)
                ) as @Composable LazyItemScope.(Int) -> Unit
            )
        }
    }
}
