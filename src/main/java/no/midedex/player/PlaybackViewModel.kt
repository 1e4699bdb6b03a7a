/*
 * Holds the observable state of a player screen as LiveData: what is playing, the streaming
 * protocol fetched for it, UI visibility, playback state, and the subtitle, audio and
 * video-quality tracks. changeNowPlaying is the entry point: it publishes the playable, shows
 * Loading, resets playback state, then launches a protocol request on the IO dispatcher whose
 * results are posted into streamingProtocol. Setting an action, or showing controls, restarts a
 * timer that hides the UI after AUTO_HIDE_TIMER_DELAY if playback is still PLAYING. Setters that
 * assign value must run on the main thread, while those that post may be called from any thread.
 */
package no.midedex.player

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import no.midedex.api.AbsoluteApi
import no.midedex.api.ApiWrapper
import no.midedex.api.RequestStatus
import no.midedex.api.models.StreamingProtocol
import no.midedex.api.models.links.ResourceLink
import no.midedex.api.models.title.hasWorkingSubtitles
import no.midedex.player.exceptions.MissingPlayLink
import no.midedex.utils.DefaultDispatcherProvider
import no.midedex.utils.DispatcherProvider
import no.midedex.utils.asSeconds
import no.midedex.utils.delay

import timber.log.Timber

class PlaybackViewModel(
    internal val api: ApiWrapper<AbsoluteApi>,
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
) : ViewModel() {
    /**
     * Indicates an event that the library wants to tell your app
     */
    private val _playerEvent = MutableLiveData<PlayerEvent>()
    val playerEvent: LiveData<PlayerEvent> get() = _playerEvent

    fun setPlayerEvent(event: PlayerEvent) {
        // Assigning value is synchronous and must happen on the main thread, unlike the posting
        // setters below.
        _playerEvent.value = event
    }

    /**
     * Indicates an action the user should take in the ui. Like going back, playing, pausing, fast forwarding etc.
     */
    private val _playerAction = MutableLiveData<PlayerAction>()
    val playerAction: LiveData<PlayerAction> get() = _playerAction

    fun setPlayerAction(newAction: PlayerAction) {
        _playerAction.value = newAction
        // Each action restarts the auto-hide countdown, so continued interaction keeps the UI
        // visible for another full delay.
        startAutoHideTimer()
    }

    private val _playbackState = MutableLiveData(PlaybackState.INITIAL)
    val playbackState: LiveData<PlaybackState> get() = _playbackState

    fun setPlaybackState(newState: PlaybackState) {
        // Launching on the main dispatcher lets background callers set the state, but the
        // assignment is queued, so reading playbackState right after this call can still return
        // the old state.
        viewModelScope.launch(dispatcherProvider.main()) {
            _playbackState.value = newState
        }
    }

    private val _playerUIState = MutableLiveData<PlayerUIState>(PlayerUIState.Hidden)
    val playerUIState: LiveData<PlayerUIState> get() = _playerUIState

    fun setPlayerUIState(newState: PlayerUIState) {
        // postValue is asynchronous, so playerUIState.value may not reflect newState until the
        // main thread handles the post.
        _playerUIState.postValue(newState)
        // The timer restarts only when newState equals a default-constructed PlayerControls(), as
        // decided by that type's equals.
        if (newState == PlayerUIState.PlayerControls()) {
            startAutoHideTimer()
        }
    }

    private val _shouldShowStartOverDialog = MutableLiveData(false)
    val shouldShowStartOverDialog: LiveData<Boolean> get() = _shouldShowStartOverDialog

    fun setShouldShowStartOverDialog(value: Boolean) {
        _shouldShowStartOverDialog.value = value
    }

    private val _livePosition = MutableLiveData<LivePosition?>(null)
    val livePosition: LiveData<LivePosition?> get() = _livePosition

    fun setLivePosition(position: LivePosition) {
        _livePosition.value = position
    }

    fun clearLivePosition() {
        _livePosition.value = null
    }

    private val _playerMoment = MutableLiveData<PlayerMoment>()
    val playerMoment: LiveData<PlayerMoment> = _playerMoment

    fun postPlayerMoment(newMoment: PlayerMoment?) {
        _playerMoment.postValue(newMoment)
    }

    private val _nowPlaying = MutableLiveData<Playable>()
    val nowPlaying: LiveData<Playable> get() = _nowPlaying

    fun changeNowPlaying(playable: Playable) {
        _nowPlaying.value = playable
        setPlayerUIState(PlayerUIState.Loading)
        // Set directly rather than through setPlaybackState, so the reset is visible before the
        // stream request is launched.
        _playbackState.value = PlaybackState.INITIAL
        when (playable) {
            is Playable.VOD -> {
                val playLink = playable.title._links.playDash?.href
                // changeStream yields a launched Job, so this returns whenever a playDash link
                // exists; the MissingPlayLink error below is posted only when that link is absent,
                // and request failures arrive through api.get instead.
                if (playLink != null && changeStream(playLink) != null) return
                _streamingProtocol.postValue(RequestStatus.Error(MissingPlayLink(playable.title.id)))
            }

            is Playable.Live -> {
                val playLink = playable.channel._links.playDash?.href
                if (playLink != null && changeStream(playLink) != null) return
                _streamingProtocol.postValue(RequestStatus.Error(MissingPlayLink(playable.channel.serviceName)))
            }

            is Playable.Trailer -> {
                // A trailer already carries its protocol, so it is published as Success without
                // any request.
                _streamingProtocol.postValue(RequestStatus.Success(playable.streamingProtocol))
            }
        }
    }

    internal val _streamingProtocol = MutableLiveData<RequestStatus<StreamingProtocol>>()
    val streamingProtocol: LiveData<RequestStatus<StreamingProtocol>> get() = _streamingProtocol

    /**
     * Runs on the IO dispatcher and hands _streamingProtocol::postValue to api.get, so every
     * status it reports is posted from a background thread.
     */
    private fun changeStream(playUrl: String) = viewModelScope.launch(dispatcherProvider.io()) {
        api.get("changeStream", _streamingProtocol::postValue) {
            getStreamingProtocol(playUrl)
        }
    }

    private val _subtitles = MutableLiveData<List<Subtitle>>()
    val subtitles: LiveData<List<Subtitle>> get() = _subtitles
    fun setSubtitles(list: List<Subtitle>) {
        _subtitles.value = list
    }

    fun setSubtitle(subtitle: Subtitle) {
        trackChanged(subtitle, _subtitles.value)?.let { setSubtitles(it) }
    }

    private val _audioTracks = MutableLiveData<List<Audio>>()
    val audioTracks: LiveData<List<Audio>> get() = _audioTracks
    fun setAudioTracks(list: List<Audio>) {
        _audioTracks.value = list
    }

    fun setAudioTrack(audioTrack: Audio) {
        trackChanged(audioTrack, _audioTracks.value)?.let { setAudioTracks(it) }
    }

    /**
     * Returns null when a track with the same id already has the same enabled flag, meaning
     * nothing to publish; otherwise copies the list and replaces the entry with that id or
     * appends. Example: [A(id 1, off), B(id 2, on)] with A'(id 1, on) gives [A', B]; a track with
     * id 3 is appended; a null list gives [track].
     */
    private fun <T : Track> trackChanged(track: T, list: List<T>?): List<T>? {
        val existingTrack = list?.firstOrNull { it.id == track.id }
        if (existingTrack != null && existingTrack.enabled == track.enabled) return null
        return (list?.toMutableList() ?: mutableListOf<T>()).apply {
            val index = indexOf(existingTrack)
            if (index > -1) this[index] = track
            else add(track)
        }
    }

    private val _videoQualities = MutableLiveData<List<VideoQuality>>()
    val videoQualities: LiveData<List<VideoQuality>> get() = _videoQualities
    fun setVideoQualities(list: List<VideoQuality>) {
        _videoQualities.postValue(list)
    }

    /**
     * Rebuilds every quality so only the one with the matching id is selected; does nothing until
     * a list has been set.
     */
    fun setVideoQuality(id: Int) {
        _videoQualities.value?.let { list ->
            setVideoQualities(list.map { VideoQuality(it.id, it.height, it.width, it.bandwidth, it.id == id) })
        }
    }

    /**
     * Starts as a bare Job so stopAutoHideTimer has something to cancel before the first timer
     * launches.
     */
    private var autoHideTimer: Job = Job()

    internal fun startAutoHideTimer() {
        // Cancelling first keeps at most one countdown running; each call restarts it from zero.
        stopAutoHideTimer()
        autoHideTimer = viewModelScope.launch(dispatcherProvider.default()) {
            delay(AUTO_HIDE_TIMER_DELAY)
            // After the delay the UI hides only if still PLAYING, so paused playback keeps its
            // controls; setPlayerUIState posts, so calling it from the default dispatcher is
            // allowed.
            if (playbackState.value == PlaybackState.PLAYING)
                setPlayerUIState(PlayerUIState.Hidden)
        }
    }

    internal fun stopAutoHideTimer() {
        autoHideTimer.cancel()
    }

    /**
     * onResponse runs on the IO dispatcher; a missing inCatchupArchive counts as false, and
     * Initial and Loading are ignored.
     */
    fun inCatchupArchive(detailsUrl: String, onResponse: (Boolean) -> Unit) =
        viewModelScope.launch(dispatcherProvider.io()) {
            api.get("inCatchupArchive") {
                getDetails(detailsUrl)
            }.collect { result ->
                when (result) {
                    is RequestStatus.Success -> {
                        onResponse(result.data.inCatchupArchive ?: false)
                    }

                    is RequestStatus.Error, is RequestStatus.NoInternet -> {
                        Timber.i("Failed to get details for $detailsUrl")
                        Timber.d("Failed to get details when determining if asset is inCatchupArchive")
                        onResponse(false)
                    }

                    is RequestStatus.Initial, is RequestStatus.Loading -> {}
                }
            }
        }

    fun changeNowPlayingEpisode(episodeLink: ResourceLink) = viewModelScope.launch(dispatcherProvider.io()) {
        api.get("changeNowPlayingEpisode") {
            getDetails(episodeLink.href)
        }.collect { result ->
            when (result) {
                is RequestStatus.Success -> {
                    // Subtitle availability is resolved on IO first, then changeNowPlaying runs on
                    // Main because it assigns LiveData values directly; failed requests are
                    // ignored and current playback continues.
                    val hasSubtitles = result.data.hasWorkingSubtitles(api)
                    withContext(Dispatchers.Main) {
                        changeNowPlaying(Playable.VOD(result.data, hasSubtitles))
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Posts a copy with the new progressSeconds and the same subtitle flag, without touching the
     * stream or UI state.
     */
    fun updateNowPlaying(playable: Playable.VOD, newProgress: Long) {
        _nowPlaying.postValue(Playable.VOD(
            title = playable.title.copy(progressSeconds = newProgress),
            hasWorkingSubtitles = playable.hasWorkingSubtitles
        ))
    }

    /**
     * Posts throughout, so it may be called from any thread; playerEvent and
     * shouldShowStartOverDialog keep their values.
     */
    internal fun reset() {
        _streamingProtocol.postValue(RequestStatus.Initial)
        _playerUIState.postValue(PlayerUIState.Hidden)
        _playerAction.postValue(null)
        _playbackState.postValue(PlaybackState.INITIAL)
        _nowPlaying.postValue(null)
        _playerMoment.postValue(null)
        _subtitles.postValue(null)
        _audioTracks.postValue(null)
        _videoQualities.postValue(null)
        _livePosition.postValue(null)
    }

    override fun toString(): String {
        // Lists the current value of each stream except playerEvent and shouldShowStartOverDialog,
        // one per line.
        return "StreamingProtocol: ${_streamingProtocol.value}\n" +
                "PlayerUIState: ${_playerUIState.value}\n" +
                "PlayerAction: ${_playerAction.value}\n" +
                "PlaybackState: ${_playbackState.value}\n" +
                "NowPlaying: ${_nowPlaying.value}\n" +
                "PlayerMoment: ${_playerMoment.value}\n" +
                "Subtitles: ${_subtitles.value}\n" +
                "AudioTracks: ${_audioTracks.value}\n" +
                "VideoQualities: ${_videoQualities.value}\n" +
                "LivePosition: ${_livePosition.value}"
    }

    companion object {
        val AUTO_HIDE_TIMER_DELAY = 5.asSeconds()
    }
}
