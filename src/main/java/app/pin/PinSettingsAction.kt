package app.pin

import no.midedex.api.ProfilePinApi

/** One call on the PIN service, run by ApiWrapper (get/put) with the api as receiver. */
typealias PinSettingsAction<R> = suspend (ProfilePinApi) -> R
