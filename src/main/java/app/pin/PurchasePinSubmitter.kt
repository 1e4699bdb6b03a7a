package app.pin

import no.midedex.api.ProfilePinApi
import no.midedex.api.models.tvod.PinSettings
import no.midedex.api.models.tvod.PurchasePinRequest

class PurchasePinSubmitter(private val pin: String) : PinSettingsAction {

    override suspend operator fun invoke(args: ProfilePinApi): Task<PinSettings?, FetchError> {
        return args.setPurchasePin(
                PurchasePinRequest(pin)
            )
    }

}
