package programs

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import app.tv.compose.ProgramItem
import no.midedex.api.models.epg.TVChannel
import no.midedex.api.models.title.Title

/**
 * One row per programme of [channel] ([ProgramItem]), the [selected] one marked; a click passes
 * the programme to [onClick]. Compact lists show the same rows.
 */
fun LazyListScope.programItems(channel: TVChannel, isCompact: Boolean, selected: Title, onClick: (Title) -> Unit) {
    items(channel.programs) { program ->
        ProgramItem(program, program.id == selected.id, onClick = { onClick(program) })
    }
}

/** Scrolls the list to [title] in [channel]'s programmes; stays put when it is not there. */
suspend fun scrollToTitle(title: Title, channel: TVChannel, listState: LazyListState) {
    val index = channel.programs.indexOfFirst { it.id == title.id }
    if (index >= 0) listState.scrollToItem(index)
}
