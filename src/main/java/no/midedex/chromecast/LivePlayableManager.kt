package no.midedex.chromecast

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import no.midedex.api.RequestStatus
import no.midedex.api.models.title.Title
import no.midedex.app.MainActivity
import no.midedex.chromecast.models.CastPlayerState
import no.midedex.chromecast.models.Playable
import no.midedex.utils.DispatcherProvider
import no.midedex.utils.Seconds
import no.midedex.utils.asSeconds
import timber.log.Timber

/**
 * Drives live playback on the cast receiver from cast and playable status changes. It is its own
 * coroutine scope on the main dispatcher and observes the activity's lifecycle.
 */
class LivePlayableManager(
    private val chromecast: Chromecast,
    private val lifecycleOwner: MainActivity,
    private val dispatcherProvider: DispatcherProvider,
    private val onPlayableUnavailable: (Title?) -> Unit
) : CoroutineScope, DefaultLifecycleObserver {

    /**
     * SupervisorJob keeps a failing child from cancelling the scope or its other children.
     */
    private val scopeContext =
        dispatcherProvider.main + SupervisorJob() + CoroutineName(LivePlayableManager::class.java.name)
    override val coroutineContext: CoroutineContext
        get() = scopeContext

    private var playerState: CastPlayerState = CastPlayerState.UNKNOWN_STATE
    /**
     * Holds the one pending postponed job. Each postpone replaces it, and pause or a PLAYING to
     * IDLE change cancels it.
     */
    private var currentJob: Job? = null

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * Order matters: cancel any pending job, reset the position on main, then start a fresh job
     * that calls loadLivePlayable once duration has passed.
     */
    private fun postponeCurrentPositionObserving(duration: Seconds) {
        currentJob?.let { job ->
            job.cancel()
        }
        launch(dispatcherProvider.main) {
            resetCurrentPosition()
        }
        Timber.i("Postpone observing current position: ${duration.value} seconds")
        // Cancelling currentJob stops the load only before the inner launch runs. After that,
        // loadLivePlayable belongs to the scope and keeps running.
        currentJob = launch(dispatcherProvider.default) {
            delay(duration.toMillis().value)
            // Launched in the manager's scope, not as a child of this job
            this@LivePlayableManager.launch(dispatcherProvider.main) {
                loadLivePlayable()
            }
        }
    }

    /**
     * Drops any pending reload while paused. onResume does not schedule a new one.
     */
    override fun onPause(owner: LifecycleOwner) {
        currentJob?.cancel()
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    /**
     * Both observers are bound to the activity passed in, not to this class.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        launch(dispatcherProvider.main) {
            chromecast.castPlayerState.observe(
                lifecycleOwner,
                ::onCastPlayerStateChanged
            )

            chromecast.nowPlayingStatus.observe(
                lifecycleOwner,
                ::onPlayableStatusChanged
            )
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        cancel()
        super.onDestroy(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    /**
     * Transitions are acted on only while a live channel is cast. playerState is still recorded
     * in every case.
     */
    private fun onCastPlayerStateChanged(state: CastPlayerState) {
        val isCastReceiver =
            chromecast.getNowPlaying() is Playable.Live
        if (isCastReceiver == true) {
            when (state) {
                CastPlayerState.SEEKING, CastPlayerState.LOADING -> {
                    // SEEKING and LOADING both restart the postponement. A burst of these events
                    // leaves only the last job pending.
                    postponeCurrentPositionObserving(5.asSeconds())
                }
                CastPlayerState.IDLE -> {
                    // Only IDLE that directly follows PLAYING cancels the pending reload. IDLE
                    // coming from any other state leaves it running.
                    if (playerState == CastPlayerState.PLAYING && state == CastPlayerState.IDLE) {
                        currentJob?.cancel()
                    }
                }
                else -> {}
            }
        }
        // Recorded after the when, so the IDLE check above compares against the previous state.
        playerState = state
    }


    /**
     * Only a successful live channel (Stream) triggers a load. Every other status, including a
     * success with a title (VOD), reports unavailable with a null title.
     */
    private fun onPlayableStatusChanged(status: RequestStatus<Playable>) {
        when {
            status is RequestStatus.Success && status.data is Playable.Live -> {
                launch(dispatcherProvider.main) {
                    loadLivePlayable()
                }
            }
            else -> {
                onPlayableUnavailable(null)
            }
        }
    }

    /**
     * The position is stale once the receiver seeks or loads; it is cleared until the receiver
     * reports a new one.
     */
    private fun resetCurrentPosition() {
        chromecast.viewModel.setCurrentPosition(null)
    }

    /**
     * Finds the programme on air at the receiver's live position (the channel's titles) and hands
     * it on; null when nothing live is cast or the position is not known yet.
     */
    private suspend fun loadLivePlayable() {
        val live = chromecast.getNowPlayingValue<Playable.Live>()
        // Without a cast framework (no session yet) the receiver's position is simply unknown.
        val position = chromecast.currentPosition.value ?: runCatching { chromecast.helper.getStreamPos() }.getOrNull()
        val currentTime = position?.let { chromecast.currentPositionToCurrentTime(it) }
        if (live == null || currentTime == null) {
            onPlayableUnavailable(null)
            return
        }
        val millis = currentTime.toMillis().value
        // The start is inclusive and the end exclusive, as in the player's programme list.
        onPlayableUnavailable(live.channel.titles.firstOrNull {
            millis >= it.broadcastedTime.time && millis < it.broadcastTimeEnd.time
        })
    }
}
