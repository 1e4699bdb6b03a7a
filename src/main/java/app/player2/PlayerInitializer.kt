/*
 * Launched task that loads one channel through apiWrapper under the tag PlayerViewModel and
 * collects the result with a ChannelCollector built from the repository and forceRefresh.
 */
package app.player2

import core.LaunchScope

class PlayerInitializer(
    val viewModel: SwimlaneRepository,
    val channelId: Int,
    val forceRefresh: Boolean,
) : suspend (LaunchScope) -> Unit {
    override suspend fun invoke(scope: LaunchScope) {
        viewModel.apiWrapper.get("PlayerViewModel", ChannelLoader(channelId))
            .collect(ChannelCollector(viewModel, forceRefresh))
    }
}
