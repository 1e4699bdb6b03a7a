/*
 * Submits the given PIN as a PurchasePinRequest through setPurchasePin and returns the Retrofit
 * response, which may be null.
 */
package app.pin

import no.midedex.api.ProfilePinApi
import no.midedex.api.models.tvod.PurchasePinRequest
import retrofit2.Response

class PurchasePinSubmitter(private val pin: String) : PinSettingsAction<Response<Unit>?> {

    override suspend operator fun invoke(args: ProfilePinApi): Response<Unit>? {
        return args.setPurchasePin(
                PurchasePinRequest(pin)
            )
    }

}
