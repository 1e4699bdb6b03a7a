/*
 * Loads one channel's cover-page details for ChannelCoverPageViewModel. It runs CoverPageFetch on
 * the dispatcher from the source's scopeProvider.default(), so the request leaves the caller's
 * context, and request status updates go to the view model's onChannelDetails.
 */
package app.channel2

import no.midedex.api.RequestStatus
import no.midedex.api.models.epg.TVChannel
import no.midedex.ui.compose.channelcoverpage.ChannelCoverPageViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ChannelLoadCoroutine(
    private val viewModel: ChannelCoverPageViewModel,
    private val channelId: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val source = viewModel.source
        val callback: (RequestStatus<TVChannel>) -> Unit = viewModel::onChannelDetails
        val scopeProvider = source.scopeProvider
        withContext(scopeProvider.default()) {
            CoverPageFetch(source, callback, channelId).invoke(this)
        }
    }
}
