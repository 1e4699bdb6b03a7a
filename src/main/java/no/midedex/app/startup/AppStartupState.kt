/*
 * Startup progress: still loading, failed for a given error, or ready.
 */
package no.midedex.app.startup

sealed class AppStartupState {
    object Loading : AppStartupState()
    class Failed(val reason: StartupError) : AppStartupState()
    // ready to start
    object Ready : AppStartupState()
}
