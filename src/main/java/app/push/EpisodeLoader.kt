/*
 * Loads the channel whose channelId equals id into ContentManager's channel holder, running the
 * lookup on Dispatchers.IO.
 */
package app.push

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EpisodeLoader(private val viewModel: ContentViewModel, private val id: Int) {
    suspend fun run() {
        val manager = viewModel.contentManager
        val key = id.toString()
        withContext(Dispatchers.IO) { manager.loadChannel({ it.channelId == id }, key) }
    }
}
