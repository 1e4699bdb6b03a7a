package app.player2

import kotlinx.coroutines.CoroutineScope

/**
 * The channel and EPG requests run in order: collect suspends until every emitted status, and any
 * EPG fetch it starts, has been handled.
 */
class ChannelListFetch(
    private val viewModel: SearchRepository,
    private val channelId: Int
)
// Fetches the channel with the given id and hands the results to a StatusCollector.
{
    // This function is executed as part of an asynchronous CoroutineScope operation.
    suspend operator fun CoroutineScope.invoke() {
        // 1. Call the API wrapper method to get the channel's details.
        // The 'channelId' is used to identify the correct channel for the lookup.
        val result = viewModel.apiWrapper.get(
            "PlayerViewModel",
            ChannelFetch(channelId = channelId)::invoke
        )

        // 2. Collect the streamed result.
        // The 'StatusCollector' instance is passed to process the network response.
        result.collect(
            StatusCollector(
                viewModel
            )
        )
    }
}
