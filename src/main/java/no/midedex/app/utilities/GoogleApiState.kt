package no.midedex.app.utilities

import com.google.android.gms.common.ConnectionResult

/**
 * When using [GoogleApiAvailability] isGooglePlayServicesAvailable will return an integer, which one of these states that can be abstracted down to
 * @param resultCode The original result code returned from isGooglePlayServicesAvailable
 */
enum class GoogleApiState(val resultCode: Int) {
    UNKNOWN(-1),
    SUPPORTED(ConnectionResult.SUCCESS),
    SERVICE_MISSING(ConnectionResult.SERVICE_MISSING),
    SERVICE_VERSION_UPDATE_REQUIRED(ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED),
    SERVICE_DISABLED(ConnectionResult.SERVICE_DISABLED),
    SERVICE_INVALID(ConnectionResult.SERVICE_INVALID),
    SERVICE_UPDATING(ConnectionResult.SERVICE_UPDATING);

    fun isUserResolvable(): Boolean {
        // This range covers SERVICE_MISSING, SERVICE_VERSION_UPDATE_REQUIRED and SERVICE_DISABLED.
        // UNKNOWN, SERVICE_INVALID and SERVICE_UPDATING fall outside it.
        return resultCode in 1..3
    }

    companion object {
        fun parse(resultCode: Int): GoogleApiState {
            // Any result code not listed here maps to UNKNOWN rather than failing.
            return values().find { it.resultCode == resultCode } ?: UNKNOWN
        }
    }
}
