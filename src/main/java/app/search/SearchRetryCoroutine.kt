/*
 * Invoking it runs the same repository search as SearchQueryCoroutine for the stored query.
 */
package app.search

class SearchRetryCoroutine(
    private val viewModel: SearchViewModel,
    private val query: String
) {
    suspend operator fun invoke() {
        viewModel.repository.search(query)
    }
}
