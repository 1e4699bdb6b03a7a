/*
 * Fetches the customer for the account view model, picking the API client by brand.
 */
package account

import kotlinx.coroutines.CoroutineScope
import app.di.AppHelpers
import app.time.Brand

class GetAccountViewModel(private val viewModel: AccountViewModel) {

    suspend operator fun CoroutineScope.invoke() {
        // The Strim brand goes through viewModel.api with callback code 1, and every other brand
        // goes through tv2Api with code 2, so the two paths pass different codes.
        if (AppHelpers.brand == Brand.STRIM) {
            viewModel.api.get("AccountViewModel", ViewModelCallback(viewModel, 1)) {
                it.getCustomer()
            }
        } else {
            viewModel.tv2Api.get("AccountViewModel", ViewModelCallback(viewModel, 2)) {
                it.getCustomer()
            }
        }
    }

}
