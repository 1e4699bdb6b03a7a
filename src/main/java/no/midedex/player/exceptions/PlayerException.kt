/*
 * Wraps a playback Throwable in one of four kinds so callers can branch exhaustively with when;
 * only PlayApiError carries an extra message beside the cause.
 */
package no.midedex.player.exceptions

sealed class PlayerException(val throwable: Throwable) {
    class BehindLiveWindow(throwable: Throwable) : PlayerException(throwable)
    class LicenseExpired(throwable: Throwable) : PlayerException(throwable)
    class PlayApiError(throwable: Throwable, val message: String) : PlayerException(throwable)
    class Other(throwable: Throwable) : PlayerException(throwable)
}
