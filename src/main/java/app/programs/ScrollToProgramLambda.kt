/*
 * Suspending action that jumps the list to the given title. It does nothing when the title is null
 * or absent from channel.programs; otherwise scrollToItem moves without animation to the title's
 * first index.
 */
package app.programs

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import no.midedex.api.models.epg.TVChannel
import no.midedex.api.models.title.Title

class ScrollToProgramLambda(
    private val title: Title?,
    private val channel: TVChannel,
    private val scrollState: LazyListState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val selectedTitle = title
        if (selectedTitle != null) {
            val index = channel.programs.indexOf(selectedTitle)
            if (index != -1) {
                scrollState.scrollToItem(index)
            }
        }
    }
}
