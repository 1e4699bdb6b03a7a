package core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import no.midedex.api.ApiWrapper
import no.midedex.api.ChannelApi
import no.midedex.api.RequestStatus
import no.midedex.api.map
import no.midedex.api.models.title.Title
import no.midedex.utils.DefaultDispatcherProvider
import no.midedex.utils.DispatcherProvider

/**
 * The programmes of one channel (the channel's details carry them), for the cast controller's
 * list of live programmes.
 */
class ProgramRepository(
    private val channelApi: ApiWrapper<ChannelApi>,
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider(),
) {
    fun getPrograms(channelId: Int): Flow<RequestStatus<List<Title>>> =
        channelApi.get("getPrograms") { getChannel(channelId) }
            .map { status -> status.map { channel -> channel.programs } }
            .flowOn(dispatcherProvider.io())
}
