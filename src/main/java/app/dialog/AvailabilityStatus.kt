/*
 * Maps Play services ConnectionResult codes to an enum and supplies the positive-button text for
 * the availability error dialog.
 */
package app.dialog

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import no.midedex.app.R

enum class AvailabilityStatus(val resultCode: Int) {
    UNKNOWN(ConnectionResult.UNKNOWN),
    SUPPORTED(ConnectionResult.SUCCESS),
    SERVICE_MISSING(ConnectionResult.SERVICE_MISSING),
    SERVICE_VERSION_UPDATE_REQUIRED(ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED),
    SERVICE_DISABLED(ConnectionResult.SERVICE_DISABLED),
    SERVICE_INVALID(ConnectionResult.SERVICE_INVALID),
    SERVICE_UPDATING(18);

    /**
     * True only for SERVICE_MISSING, SERVICE_VERSION_UPDATE_REQUIRED and SERVICE_DISABLED, whose
     * codes lie within the range bounds. UNKNOWN, SUPPORTED, SERVICE_INVALID and SERVICE_UPDATING
     * fall outside it.
     */
    val isUserResolvable: Boolean
        get() = resultCode in (ConnectionResult.SERVICE_MISSING..ConnectionResult.SERVICE_DISABLED)

    /**
     * The three user-resolvable codes get install, update or enable labels. Every other status
     * falls back to the plain OK label.
     */
    fun getErrorDialogButtonMessage(context: Context): String {
        return when (resultCode) {
            ConnectionResult.SERVICE_MISSING -> context.getString(R.string.common_google_play_services_install_button)
            ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED -> context.getString(R.string.common_google_play_services_update_button)
            ConnectionResult.SERVICE_DISABLED -> context.getString(R.string.common_google_play_services_enable_button)
            else -> context.getString(R.string.dialog_ok)
        }
    }

    companion object
}
