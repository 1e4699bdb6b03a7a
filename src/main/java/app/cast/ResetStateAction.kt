/*
 * Clears the host's player state, sets controls visibility, connection and route back to view
 * model defaults, then ends the current Cast session.
 */
package app.cast

class ResetStateAction(private val host: CastPlaybackController){
    suspend operator fun invoke(){

        val state = host.playerState
        state.resetState()
        state.controlsVisibility.value = CastViewModel.DEFAULT_VISIBILITY
        state.connectionState.value = CastViewModel.DEFAULT_CONNECTION_STATE
        state.routeState.value = CastViewModel.DEFAULT_ROUTE_STATE
        host.playbackRepository.getSessionManager()?.endCurrentSession(true)

    }
}
