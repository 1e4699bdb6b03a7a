/*
 * Tells the account API to continue provisioning with a put request, reporting through a callback
 * with code 0.
 */
package account

import kotlinx.coroutines.CoroutineScope

class PutAccountViewModel(private val viewModel: AccountViewModel) {

    suspend operator fun CoroutineScope.invoke() {
        viewModel.api.put("AccountViewModel", ViewModelCallback(viewModel, 0)) {
            it.continueProvisioning()
        }
    }

}
