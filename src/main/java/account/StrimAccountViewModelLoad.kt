/*
 * Starts an activation through the account API with a get request, but only when the app brand is
 * Strim.
 */
package account

import kotlinx.coroutines.CoroutineScope
import app.di.AppHelpers
import app.time.Brand

class StrimAccountViewModelLoad(private val viewModel: AccountViewModel) {


    suspend operator fun CoroutineScope.invoke() {
        // For any other brand, invoke returns without making a request or creating a callback.
        if (AppHelpers.brand == Brand.STRIM) {
            viewModel.api.get("AccountViewModel", ViewModelCallback(viewModel, 6)) {
                it.startHboMaxActivation()
            }
        }
    }
}
