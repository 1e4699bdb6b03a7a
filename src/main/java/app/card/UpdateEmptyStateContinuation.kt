/*
 * Runs a channel sync on IO, telling it whether the channel list is currently empty, and forwards
 * each emission to onChannelsLoaded.
 */
package app.card

import app.epg.ChannelSyncAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

suspend fun UpdateEmptyStateContinuation(viewModel: ChannelGuideViewModel) {
    val flow = flow { ChannelSyncAction(viewModel.channels.value.isEmpty(), viewModel.channelRepository)(this) }
    flow.flowOn(Dispatchers.IO).collect { viewModel.onChannelsLoaded(it) }
}
