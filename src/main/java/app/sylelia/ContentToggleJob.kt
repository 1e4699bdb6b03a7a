package app.sylelia

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContentToggleJob(
    private val viewModel: SyleLiaViewModel,
    private val contentId: String,
) {
    /**
     * Sends the update using the value read before the call. isInMyList flips only if the sync
     * returns without throwing.
     */
    suspend fun toggle() {
        val state = viewModel.isInMyList
        // If the content or its title is missing, an empty title is sent.
        val title = viewModel.getStackedContent()?.metadata?.title.orEmpty()
        val isOn = state.value == true
        withContext(Dispatchers.IO) { viewModel.repository.toggleMyList(isOn, contentId, title) }
        state.value = !isOn
    }
}
