package app.epg3

import androidx.lifecycle.viewModelScope
import app.card.ChannelGuideViewModel
import kotlinx.coroutines.launch
import no.midedex.api.models.epg.Program

/**
 * Starts loading a program's details in the view model's own coroutine scope, so the load outlives
 * the caller and is cancelled with the view model.
 */
class ProgramSelectHandler(
    private val viewModel: ChannelGuideViewModel
) : (Program) -> Unit {
    override fun invoke(program: Program) {
        viewModel.viewModelScope.launch {
            viewModel.loadProgramDetails(program)
        }
    }
}
