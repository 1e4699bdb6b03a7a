/*
 * Sends the user's consent choice to the account API as a put request and reports the outcome
 * through a view-model callback.
 */
package account

import kotlinx.coroutines.CoroutineScope
import no.midedex.api.models.customer.TV2PlayConsentRequestBody

class ConsentAccountViewModelPut(private val viewModel: AccountViewModel, private val consent: Boolean) {

    suspend operator fun CoroutineScope.invoke() {
        viewModel.api.put("AccountViewModel", ViewModelCallback(viewModel, 5)) {
            // The boolean fixed at construction goes into the request body, so each instance
            // always sends the same choice.
            it.respondToConsent(TV2PlayConsentRequestBody(consent))
        }
    }

}
