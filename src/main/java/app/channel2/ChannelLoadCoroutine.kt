package app.channel2

import app.bindings.CallbackReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ChannelLoadCoroutine(
    private val viewModel: MyListRepository,
    private val channelId: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val source = viewModel.source
        // The callback is bound to this repository, so details are delivered to onChannelDetails.
        val callback: CallbackReference = viewModel::onChannelDetails
        val scopeProvider = source.scopeProvider
        // The fetch runs on Dispatchers.Default. The returned channel is not used here.
        withContext(Dispatchers.Default) {
            CoverPageFetch(source, callback, channelId).invoke(this)
        }
    }
}
