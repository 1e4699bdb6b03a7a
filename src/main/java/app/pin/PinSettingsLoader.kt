package app.pin

class PinSettingsLoader(private val viewModel: PinViewModel) {

    suspend operator fun invoke() {
        viewModel.state.api.get("PinSettingsRepository", PinSettingsFetcher())
            .collect(RequestStatusCollector(state = viewModel.state))
    }

}
