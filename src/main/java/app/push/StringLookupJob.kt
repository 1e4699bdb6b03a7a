package app.push

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StringLookupJob(private val viewModel: ContentViewModel, private val id: String) {
    suspend fun run() {
        // Service name and query both without whitespace and lowercased, so "NRK 1" matches "nrk1".
        val query = id.replace("\\s".toRegex(), "").lowercase()
        withContext(Dispatchers.IO) { viewModel.contentManager.loadChannel({ it.serviceName.replace("\\s".toRegex(), "").lowercase() == query }, id) }
    }
}
