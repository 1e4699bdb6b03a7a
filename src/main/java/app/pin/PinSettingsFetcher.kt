/*
 * Reads the profile's PIN settings from the given ProfilePinApi and returns the result unchanged,
 * which may be null.
 */
package app.pin

import no.midedex.api.ProfilePinApi
import no.midedex.api.dtoModels.tvod.DTOPinSettings

class PinSettingsFetcher() : PinSettingsAction<DTOPinSettings?> {

    override suspend operator fun invoke(args: ProfilePinApi): DTOPinSettings? {
        return args.getPinSettings()
    }

}
