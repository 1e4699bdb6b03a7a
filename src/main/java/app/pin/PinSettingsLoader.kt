/*
 * Requests PIN settings via PinSettingsFetcher through the view model state's api and passes each
 * emission to a RequestStatusCollector for that state.
 */
package app.pin

import kotlinx.coroutines.CoroutineScope

class PinSettingsLoader(private val viewModel: PinViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.state.api.get("PinSettingsRepository", PinSettingsFetcher())
            .collect(RequestStatusCollector(viewModel.state))
    }

}
