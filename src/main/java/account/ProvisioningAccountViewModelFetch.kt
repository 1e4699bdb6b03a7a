/*
 * Asks the account API for a provisioning URL with a get request and reports the result through a
 * view-model callback.
 */
package account

import kotlinx.coroutines.CoroutineScope

class ProvisioningAccountViewModelFetch(private val viewModel: AccountViewModel) {

    suspend operator fun CoroutineScope.invoke() {
        viewModel.api.get("AccountViewModel", ViewModelCallback(viewModel, 4)) {
            // The argument is a constant string, so every call sends the same value.
            it.getTV2PlayProvisioningUrl(
                "https://www.streaming.example/tv2-activated"
            )
        }

    }
}
