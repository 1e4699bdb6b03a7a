/*
 * Fetches the cast context and returns its b() result, or null when absent.
 */
package app.playback

internal class PlaybackInfoLoader(private val repository: CastHelper) {
    suspend fun run() = repository.getCastContext()?.b()
}
