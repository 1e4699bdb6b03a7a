/*
 * Composable wrapper that draws one program through ProgramCellContent. It binds clicks to
 * onClick, the channel action to onChannelAction with this row's index, and the last callback to
 * storing the program in selectedState.
 */
package app.epg3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import no.midedex.api.models.epg.Program

class ProgramCell(
    private val onClick: (Program) -> Unit,
    private val onChannelAction: (Int, Program) -> Unit,
    private val channelIndex: Int,
    private val selectedState: MutableState<Program?>
) {
    @Composable
    operator fun invoke(program: Program) {
        ProgramCellContent(
            program,
            { onClick(program) },
            null,
            { onChannelAction(channelIndex, program) },
            { selectedState.value = program }
        )
    }
}
