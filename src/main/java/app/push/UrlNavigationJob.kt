package app.push

class UrlNavigationJob(private val viewModel: ContentViewModel, private val id: String) {
    /**
     * The url passes through unchanged; handleUrl checks its path beforehand.
     */
    suspend fun run() {
        G9.C_2.G(G9.K_2.b, UrlNavigationTask(viewModel.manager, id, null))
    }
}
