package app.pin

import no.midedex.api.ProfilePinApi
import no.midedex.api.models.tvod.PinSettings

class PinSettingsFetcher() : PinSettingsAction {

    override suspend operator fun invoke(args: ProfilePinApi): Task<PinSettings?, FetchError>{
        return args.getPinSettings()
    }

}
