/*
 * Holds the Chromecast state the UI observes: connection, route, player state, metadata, tracks,
 * playback position and the now-playing request. Each value lives in a private MutableLiveData and
 * is exposed read-only through a getter. Setters write with postValue, so any thread may call them
 * and observers get the new value later on the main thread. The two reset methods clear a
 * connection group and a media-session group independently. The `is` helpers and the route-state
 * check read the value already delivered, not one still queued by postValue.
 */
package no.midedex.chromecast

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import no.midedex.api.RequestStatus
import no.midedex.api.models.title.Title
import no.midedex.chromecast.models.CastAudioTrack
import no.midedex.chromecast.models.CastConnectionState
import no.midedex.chromecast.models.CastMetadata
import no.midedex.chromecast.models.CastPlayerState
import no.midedex.chromecast.models.CastRouteState
import no.midedex.chromecast.models.CastTextTrack
import no.midedex.chromecast.models.CastUIState
import no.midedex.chromecast.models.Playable
import no.midedex.chromecast.models.PlayerAction
import no.midedex.utils.Seconds

class ChromecastViewModel : ViewModel() {

    /**
     * Starting values shared by the field initializers and the reset methods, so a reset returns
     * those fields to exactly their construction-time state.
     */
    companion object {
        private val INITIAL_CONNECTION_STATE: CastConnectionState = CastConnectionState.UNKNOWN_STATE
        private val INITIAL_CAST_PLAYER_STATE: CastPlayerState = CastPlayerState.UNKNOWN_STATE
        private val INITIAL_CAST_UI_STATE = CastUIState.HIDDEN
        private val INITIAL_NOW_PLAYING_STATUS_STATE = RequestStatus.Initial
        private val INITIAL_CAST_ROUTE_STATE = CastRouteState.UNKNOWN_STATE
    }


    private val castConnectionState: MutableLiveData<CastConnectionState> = MutableLiveData(INITIAL_CONNECTION_STATE)
    private val castRouteState: MutableLiveData<CastRouteState> = MutableLiveData(INITIAL_CAST_ROUTE_STATE)
    private val castPlayerState: MutableLiveData<CastPlayerState> = MutableLiveData(INITIAL_CAST_PLAYER_STATE)
    /**
     * Fields created without a value do not notify observers until first set; after
     * resetMediaSessionState they hold an explicit null, which observers do receive.
     */
    private val castMetadata: MutableLiveData<CastMetadata?> = MutableLiveData()
    private val playerAction: MutableLiveData<PlayerAction?> = MutableLiveData()
    private val castUIState: MutableLiveData<CastUIState> = MutableLiveData(INITIAL_CAST_UI_STATE)
    private val audioTracks: MutableLiveData<List<CastAudioTrack>> = MutableLiveData()
    private val currentAudioTrack: MutableLiveData<CastAudioTrack> = MutableLiveData()
    private val textTracks: MutableLiveData<List<CastTextTrack>> = MutableLiveData()
    private val currentTextTrack: MutableLiveData<CastTextTrack> = MutableLiveData()
    private val currentPosition: MutableLiveData<Seconds> = MutableLiveData()
    private val liveStart: MutableLiveData<Seconds> = MutableLiveData()
    private val liveEnd: MutableLiveData<Seconds> = MutableLiveData()
    private val duration: MutableLiveData<Seconds> = MutableLiveData()
    private val nowPlayingStatus: MutableLiveData<RequestStatus<Playable>> = MutableLiveData(INITIAL_NOW_PLAYING_STATUS_STATE)
    private val nowPlayingLiveTitle: MutableLiveData<Title?> = MutableLiveData()

    // Getters

    fun getCastConnectionState(): LiveData<CastConnectionState> = castConnectionState

    fun getCastRouteState(): LiveData<CastRouteState> = castRouteState

    fun getCastPlayerState(): LiveData<CastPlayerState> = castPlayerState

    fun getCastMetadata(): LiveData<CastMetadata?> = castMetadata

    fun getPlayerAction(): LiveData<PlayerAction?> = playerAction

    fun getCastUIState(): LiveData<CastUIState> = castUIState

    fun getAudioTracks(): LiveData<List<CastAudioTrack>> = audioTracks

    fun getCurrentAudioTrack(): LiveData<CastAudioTrack> = currentAudioTrack

    fun getTextTracks(): LiveData<List<CastTextTrack>> = textTracks

    fun getCurrentTextTrack(): LiveData<CastTextTrack> = currentTextTrack

    fun getCurrentPosition(): LiveData<Seconds> = currentPosition

    fun getLiveStart(): LiveData<Seconds> = liveStart

    fun getLiveEnd(): LiveData<Seconds> = liveEnd

    fun getDuration(): LiveData<Seconds> = duration

    fun getNowPlayingStatus(): LiveData<RequestStatus<Playable>> = nowPlayingStatus

    fun getNowPlayingLiveTitle(): LiveData<Title?> = nowPlayingLiveTitle

    // Setters

    fun setCastConnectionState(newState: CastConnectionState) {
        castConnectionState.postValue(newState)
    }

    fun setCastRouteState(newState: CastRouteState) {
        // Posts only when the route state differs from the current one. The check sees just the
        // last dispatched value, so an identical state posted again before delivery still passes.
        if (newState != castRouteState.value) {
            castRouteState.postValue(newState)
        }
    }

    fun setCastPlayerState(newState: CastPlayerState) {
        castPlayerState.postValue(newState)
    }

    fun setCastMetadata(newState: CastMetadata?) {
        castMetadata.postValue(newState)
    }

    fun setPlayerAction(newAction: PlayerAction) {
        playerAction.postValue(newAction)
    }

    fun setCastUIState(newState: CastUIState) {
        castUIState.postValue(newState)
    }

    fun setAudioTracks(newState: List<CastAudioTrack>) {
        audioTracks.postValue(newState)
        // The first track with enabled set becomes current, e.g. [a(disabled), b(enabled),
        // c(enabled)] makes b current; if none is enabled, the current audio track keeps its
        // previous value.
        newState.firstOrNull { track -> track.enabled }?.let { audioTrack ->
            setCurrentAudioTrack(audioTrack)
        }
    }

    fun setCurrentAudioTrack(newState: CastAudioTrack) {
        currentAudioTrack.postValue(newState)
    }

    fun setTextTracks(newState: List<CastTextTrack>) {
        // An "off" entry is appended after the received tracks, so the posted list is never empty;
        // an empty input yields just [off].
        val offTrack = CastTextTrack("off", false)
        val tracks = newState + offTrack
        textTracks.postValue(tracks)
        // The first showing track becomes current, e.g. [en(not showing), nb(showing), off] gives
        // nb; if none reports showing, the appended off entry is chosen, so a current text track
        // is posted on every call.
        tracks.firstOrNull { track -> track.showing }?.let { textTrack ->
            setCurrentTextTrack(textTrack)
        } ?: run {
            setCurrentTextTrack(offTrack)
        }
    }

    fun setCurrentTextTrack(newState: CastTextTrack) {
        currentTextTrack.postValue(newState)
    }

    fun setCurrentPosition(newState: Seconds?) {
        currentPosition.postValue(newState)
    }

    fun setLiveStart(newState: Seconds?) {
        liveStart.postValue(newState)
    }

    fun setLiveEnd(newState: Seconds?) {
        liveEnd.postValue(newState)
    }

    fun setDuration(newState: Seconds?) {
        duration.postValue(newState)
    }

    fun setNowPlayingStatus(newState: RequestStatus<Playable>) {
        nowPlayingStatus.postValue(newState)
    }

    fun setNowPlayingLiveTitle(newState: Title?) {
        nowPlayingLiveTitle.postValue(newState)
    }

    // Helpers
    fun `is`(state: CastConnectionState) = getCastConnectionState().value == state

    /**
     * Like the connection overload, compares directly with LiveData.value, so a state set moments
     * ago through postValue may not be reflected yet.
     */
    fun `is`(state: CastPlayerState) = getCastPlayerState().value == state

    /**
     * Returns UI visibility, connection and route state to their initial values; media-session
     * fields are left as they are.
     */
    fun resetConnectionState() {
        castUIState.postValue(INITIAL_CAST_UI_STATE)
        castConnectionState.postValue(INITIAL_CONNECTION_STATE)
        castRouteState.postValue(INITIAL_CAST_ROUTE_STATE)
    }

    /**
     * Clears everything tied to the current media. The list, track and Seconds fields receive null
     * even though their types are non-null, so their observers must tolerate null.
     */
    fun resetMediaSessionState() {
        playerAction.postValue(null)
        castPlayerState.postValue(INITIAL_CAST_PLAYER_STATE)
        castMetadata.postValue(null)
        nowPlayingStatus.postValue(INITIAL_NOW_PLAYING_STATUS_STATE)
        nowPlayingLiveTitle.postValue(null)
        textTracks.postValue(null)
        currentTextTrack.postValue(null)
        audioTracks.postValue(null)
        currentAudioTrack.postValue(null)
        currentPosition.postValue(null)
        duration.postValue(null)
        liveStart.postValue(null)
        liveEnd.postValue(null)
    }
}
