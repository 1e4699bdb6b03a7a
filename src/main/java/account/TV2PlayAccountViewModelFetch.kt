/*
 * Fetches from the account API with getTV2Play and reports the result through a view-model
 * callback with code 3.
 */
package account

import kotlinx.coroutines.CoroutineScope

class TV2PlayAccountViewModelFetch(private val viewModel: AccountViewModel) {

    suspend operator fun CoroutineScope.invoke() {
        viewModel.api.get("AccountViewModel", ViewModelCallback(viewModel, 3)) {
            it.getTV2Play()
        }
    }

}
