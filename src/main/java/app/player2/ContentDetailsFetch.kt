package app.player2

import app.mylist.channels.ForwardingCollector
import kotlinx.coroutines.CoroutineScope

class ContentDetailsFetch(
    private val viewModel: SearchRepository,
    private val contentId: String
) {


    /**
     * Body of the coroutine: requests the content details and collects the results.
     */
    suspend operator fun CoroutineScope.invoke()
    {
        // Unlike the channel fetches, this request goes through viewModel.cache rather than
        // apiWrapper.
        val resultStream = viewModel.cache.get(
            "PlayerViewModel",
            DetailsFetch(contentId)::invoke
        )
        // Suspends until the result stream completes, forwarding each result.
        resultStream.collect(
            ForwardingCollector(
                viewModel, 12
            )
        )
    }

}
