/*
 * Holds the player's observable state as LiveData fields and runs a playback watchdog. Playback
 * events go through handleAction, which records them as the UI state and then starts, keeps or
 * cancels the watchdog coroutine held in playbackJob. The watchdog waits POLL_DELAY and, if
 * playback is still PLAYING, feeds Idle back through handleAction. State changes from outside go
 * through changePlaybackState on the main dispatcher.
 */
package player

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.factory.DefaultFactory
import app.time.CoroutineScopeProvider
import com.google.common.util.concurrent.s_2
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import no.midedex.api.ApiWrapper
import no.midedex.api.models.StreamingProtocol

class PlayerViewModel(val api: ApiWrapper) : ViewModel() {

    companion object {
        val POLL_DELAY = s_2.o(5)
    }

    val dispatcher: CoroutineScopeProvider = DefaultFactory(19)
    val playerEvents = MutableLiveData<PlayerEvent>()
    val playerActions = MutableLiveData<PlayerCommand>()
    val playbackState = MutableLiveData(PlaybackState.INITIAL)
    val playerUiState = MutableLiveData<PlayerEvent>(Idle)
    val loading = MutableLiveData(false)
    val livePosition = MutableLiveData<LivePosition?>(null)
    val playerMoment = MutableLiveData<PlayerMoment>()
    val nowPlaying = MutableLiveData<MediaItem>()
    val streamingProtocol = MutableLiveData<StreamingProtocol>()
    val subtitles = MutableLiveData<List<Subtitle>>()
    val audioTracks = MutableLiveData<List<Audio>>()
    val videoQualities = MutableLiveData<List<Any>>()
    /**
     * Only one watchdog runs at a time: startWatchdog cancels this job before replacing it, and
     * other events cancel it.
     */
    var playbackJob: Job = Job()
    val errors = MutableLiveData<Throwable>()

    /**
     * The change is applied in a coroutine on the main dispatcher, so it happens after this call
     * returns.
     */
    fun changePlaybackState(newState: PlaybackState) {
        viewModelScope.launch(dispatcher.main) {
            applyPlaybackState(this@PlayerViewModel, newState)
        }
    }

    fun handleAction(action: PlayerEvent) {
        // Every event is recorded as the UI state before the branch below, including the events
        // that cancel the watchdog.
        playerUiState.l(action)
        when (action) {
            Stopped, Paused -> {
                // The running watchdog is left as it is
            }
            is Started, Buffering -> {
                startWatchdog()
            }
            else -> playbackJob.cancel()
        }
    }

    fun startWatchdog() {
        playbackJob.cancel()

        // The wait runs on the default dispatcher, and playbackState is read once it ends, not
        // when the watchdog starts.
        playbackJob = viewModelScope.launch(dispatcher.default) {
            s_2.y(POLL_DELAY)

            if (playbackState.value == PlaybackState.PLAYING) {
                // Idle takes the else branch of handleAction, which sets the UI state to Idle and
                // cancels playbackJob.
                handleAction(Idle)
            }
        }
    }

    /**
     * Builds a multi-line dump of the current values. Any LiveData with no value yet prints as
     * null.
     */
    override fun toString(): String {
        return "" +
                "StreamingProtocol: ${streamingProtocol.value}\n" +
                "PlayerUIState: ${playerUiState.value}\n" +
                "PlayerAction: ${playerActions.value}\n" +
                "PlaybackState: ${playbackState.value}\n" +
                "NowPlaying: ${nowPlaying.value}\n" +
                "PlayerMoment: ${playerMoment.value}\n" +
                "Subtitles: ${subtitles.value}\n" +
                "AudioTracks: ${audioTracks.value}\n" +
                "VideoQualities: ${videoQualities.value}\n" +
                "LivePosition: ${livePosition.value}"
    }
}
