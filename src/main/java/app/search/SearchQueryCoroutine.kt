/*
 * Invoking it searches the stored query; the repository records it as lastQuery and publishes
 * request status.
 */
package app.search

class SearchQueryCoroutine(
    private val viewModel: SearchViewModel,
    private val query: String
) {
    suspend operator fun invoke() {
        viewModel.repository.search(query)
    }
}
