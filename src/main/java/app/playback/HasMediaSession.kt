/*
 * True only when the cast context has a session manager with a current cast session.
 */
package app.playback

suspend fun CastHelper.hasMediaSession(): Boolean {
    return getCastContext()?.sessionManager?.currentCastSession != null
}
