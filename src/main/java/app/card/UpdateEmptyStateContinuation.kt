package app.card

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

suspend fun UpdateEmptyStateContinuation(viewModel: ChannelGuideViewModel) {
    // The flag tells the repository whether no channels are held yet.
    val flow = viewModel.channelRepository.loadChannels(viewModel.channels.isEmpty())
    flow.flowOn(Dispatchers.IO).collect { viewModel.onChannelsLoaded(it) }
}
