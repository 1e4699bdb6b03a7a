/*
 * Builds the channel cover page's view model for Koin. Its ChannelSource reads from the API
 * registered under Qualifiers.CONTENT_SEARCH_API, and the parameters are ignored.
 */
package no.midedex.app

import app.channel2.ChannelSource
import no.midedex.api.Qualifiers
import no.midedex.ui.compose.channelcoverpage.ChannelCoverPageViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChannelCoverPageViewModelDefinition : Function2<Scope, ParametersHolder, ChannelCoverPageViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ChannelCoverPageViewModel {
        // Channel details come from the content-search service.
        return ChannelCoverPageViewModel(
            source = ChannelSource(api = scope.get(Qualifiers.CONTENT_SEARCH_API)),
        )
    }
}
