/*
 * Loads preferences, then fetches the page on Dispatchers.Default, passing each request status to
 * the view model's onSyleLiaPage.
 */
package app.sylelia

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SyleLiaLoader(
    private val viewModel: SyleLiaViewModel,
    private val pageId: String
) {
    suspend fun load() {
        viewModel.loadPreferences()
        withContext(Dispatchers.Default) {
            viewModel.repository.fetchSyleLiaPage(pageId, viewModel::onSyleLiaPage)
        }
    }
}
