/*
 * Follows the same order as SyleLiaLoader, with preferences first and then the page on
 * Dispatchers.Default, but asks the repository to refresh the page rather than fetch it.
 */
package app.sylelia

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SyleLiaRefresher(
    private val viewModel: SyleLiaViewModel, private val pageId: String
) {
    suspend fun refresh() {
        viewModel.loadPreferences()

        withContext(Dispatchers.Default) {
            viewModel.repository.refreshSyleLiaPage(
                pageId,
                viewModel::onSyleLiaPage
            )
        }
    }
}
