/*
 * Runs a fetch for a URL with its headers and key, then delivers the result to a callback on the
 * main dispatcher. The fetch itself runs on whatever dispatcher started this block; only the
 * hand-off goes through the config's own scope.
 */
package app.player

import app.callbacks.FetchCallback
import app.network.FetchRequest
import app.network.Fetcher
import app.tv.compose.ComposeConfig
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Fetches [url] and hands the result to [callback] on the main dispatcher.
 */
class FetchCoroutine(
    val composeConfig: ComposeConfig,
    val url: URL,
    val headers: Map<String, Any?>,
    val key: String,
    val callback: FetchCallback
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val loader = composeConfig.loader as Fetcher
        val params = FetchRequest(url, headers, key)
        val result = loader.fetch(params, 0)
        composeConfig.scope.launch(Dispatchers.Main, block = CollectRunnable(callback, result))
    }
}
