package app.programs

import app.tv.compose.ProgramItem
import no.midedex.api.models.title.Title
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class ProgramItemLambda(
    private val programs: List<Title>,
    private val isSelected: Boolean,
    private val selectedTitle: Title?,
    private val onProgramClick: (Title) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        val program = programs[index]

        // Check if this program is the selected one
        val isCurrentlySelected = isSelected && program == selectedTitle

        // Remember the click handler for this program. Rebuild the click action when the callback
        // or program changed, so a reused slot does not fire for an older program.
        val onClickHandler = remember(onProgramClick, program) { { onProgramClick(program) } }

        ProgramItem(program, isCurrentlySelected, Modifier, onClickHandler)
    }
}
