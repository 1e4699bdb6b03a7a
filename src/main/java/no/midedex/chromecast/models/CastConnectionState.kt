/*
 * Translates the Cast framework's integer connection state into a local enum.
 */
package no.midedex.chromecast.models

import com.google.android.gms.cast.framework.CastState

enum class CastConnectionState {
    NO_DEVICES_AVAILABLE,
    NOT_CONNECTED,
    CONNECTING,
    CONNECTED,
    UNKNOWN_STATE;

    companion object {
        fun getByCastState(castState: Int): CastConnectionState {
            // Any integer other than the four known CastState constants maps to UNKNOWN_STATE
            // instead of failing.
            return when (castState) {
                CastState.NO_DEVICES_AVAILABLE -> NO_DEVICES_AVAILABLE
                CastState.NOT_CONNECTED -> NOT_CONNECTED
                CastState.CONNECTING -> CONNECTING
                CastState.CONNECTED -> CONNECTED
                else -> UNKNOWN_STATE
            }
        }
    }
}
