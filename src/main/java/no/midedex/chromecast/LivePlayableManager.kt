package no.midedex.chromecast

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.internal.cast.n0_2
import gl.DispatcherProvider
import gl.PostponeConfig
import gl.awaitBlocking
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import no.midedex.api.RequestStatus
import no.midedex.api.models.title.Title
import no.midedex.app.MainActivity
import no.midedex.chromecast.models.CastPlayerState
import vj.PlayableData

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
     * that calls loadLivePlayable once n0_2.L(p) returns.
     */
    private fun postponeCurrentPositionObserving(p: PostponeConfig) {
        currentJob?.let { job ->
            job.cancel()
        }
        launch(dispatcherProvider.main) {
            resetCurrentPosition()
        }
        tm.a_2.a.h("Postpone observing current position: ${p.seconds} seconds")
        // Cancelling currentJob stops the load only before the inner launch runs. After that,
        // loadLivePlayable belongs to the scope and keeps running.
        currentJob = launch(dispatcherProvider.default) {
            n0_2.L(p)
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
            chromecast.session.castState.observe(
                lifecycleOwner,
                ::onCastPlayerStateChanged
            )

            chromecast.session.playableStatus.observe(
                lifecycleOwner,
                ::onPlayableStatusChanged
            )
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    /**
     * Transitions are acted on only when isLivePlayer gives exactly true, so null or false skips
     * them. playerState is still recorded in every case.
     */
    private fun onCastPlayerStateChanged(state: CastPlayerState) {
        val isCastReceiver =
            awaitBlocking { chromecast.castPlayer.isLivePlayer() }
        if (isCastReceiver == true) {
            when (state) {
                CastPlayerState.SEEKING, CastPlayerState.LOADING -> {
                    // SEEKING and LOADING both restart the postponement. A burst of these events
                    // leaves only the last job pending.
                    postponeCurrentPositionObserving(n0_2.k(5))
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
     * Only a successful Stream triggers a load. Every other status, including a success with
     * non-stream data, reports unavailable with a null title.
     */
    private fun onPlayableStatusChanged(status: RequestStatus) {
        when {
            status is RequestStatus.Success && status.data is PlayableData.Stream -> {
                launch(dispatcherProvider.main) {
                    loadLivePlayable()
                }
            }
            else -> {
                onPlayableUnavailable(null)
            }
        }
    }


}
