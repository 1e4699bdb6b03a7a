package app.sylelia

import kotlinx.coroutines.withContext
import mylist.MyListStep
import mylist.MyListSync
import mylist.MyListUpdate

class ContentToggleJob(
    private val viewModel: SyleLiaViewModel,
    private val contentId: String,
) {
    /**
     * Sends the update using the value read before the call. hasConsent flips only if the sync
     * returns without throwing.
     */
    suspend fun toggle() {
        val state = viewModel.hasConsent
        // If the content or its title is missing, an empty title is sent.
        val title = viewModel.stackedContent?.metadata?.title.orEmpty()
        val isOn = state.value
        val myList = viewModel.repository.myList
        withContext(
            G9.K_2.a,
            MyListSync(
                myList,
                null,
                contentId,
                MyListUpdate(myList, null, title, MyListStep(1, null), isOn),
                isOn,
            ),
        )
        state.value = !(state.value)
    }
}
