/*
 * Maps each DeviceCodeError to a string resource and resolves it through the given Context. The
 * when has no else branch, so adding a constant fails compilation until it gets a message here.
 */
package no.midedex.api.oauth

import android.content.Context
import no.midedex.api.R

fun DeviceCodeError.description(context: Context): String {
    val messageId = when (this) {
        DeviceCodeError.NetworkError -> R.string.device_code_error_network
        DeviceCodeError.AccessDenied -> R.string.device_code_access_denied
        DeviceCodeError.InvalidConfig -> R.string.device_code_error_invalid_config
        DeviceCodeError.CodeError -> R.string.device_code_error
        DeviceCodeError.PinError -> R.string.device_code_error_pin
    }

    return context.getString(messageId)
}
