package app.push

import app.compose.content.ChannelFilterLambda

class StringLookupJob(private val viewModel: ContentViewModel, private val id: String) {
    suspend fun run() {
        // Uses filter argument 1, where loadSeries passes 2 for a raw string.
        G9.C_2.G(G9.K_2.b, StringLookupTask(viewModel.manager, ChannelFilterLambda(id, 1), id, null))
    }
}
