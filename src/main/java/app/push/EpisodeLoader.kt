package app.push

class EpisodeLoader(private val viewModel: ContentViewModel, private val id: Int) {
    /**
     * Same lookup as loadSeries with a numeric id, keyed by its decimal string.
     */
    suspend fun run() {
        val manager = viewModel.manager
        val key = id.toString()
        G9.C_2.G(G9.K_2.b, ContentLookupTask(manager, IdLookup(id), key, null))
    }
}
