package app.cast

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.cast.state.CastPlaybackState
import app.time.CoroutineScopeProvider
import app.time.Seconds
import app.logging.Logger
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/* PositionObserver
* Observes playback position for Chromecast
* Cancels the pending observation on stop
*/
class PositionObserver(val host: CastPlaybackController,
                       private val lifecycleOwner: LifecycleOwner,
                       val dispatcherProvider: CoroutineScopeProvider,
                       private val listener: AppHelpers)
    : CoroutineScope, DefaultLifecycleObserver {

    private var job: Job? = null
    private var stateJob: Job? = null
    var playState: CastPlaybackState = CastPlaybackState.UNKNOWN_STATE
    /**
     * A SupervisorJob stops one failing child from cancelling the scope or its other children.
     */
    override val coroutineContext: CoroutineContext = (Dispatchers.Main + SupervisorJob()) + CoroutineName(PositionObserver::class.java.name)

    init {
        // Registering in init ties onStart and onStop to the owner's lifecycle from construction.
        lifecycleOwner.lifecycle.addObserver(this)
    }
    override fun onStart(owner: LifecycleOwner) {
        // Each onStart launches a new state subscriber, and onStop cancels it.
        stateJob?.cancel()
        stateJob = launch(dispatcherProvider.main) {
            CastStateSubscriber(this@PositionObserver).invoke()
        }
    }

    //Postpone observing for latest update of position
    fun observePosition(playbackPosition: Seconds) {
        // Only the latest request keeps a pending delay; the prepare step is not stored in job, so
        // it is never cancelled here.
        job?.cancel()
        launch(dispatcherProvider.main) {
            PrepareObservePosition(this@PositionObserver).invoke()
        }
        Logger.infoMessage("Postpone observing current position: ${playbackPosition.secondsAsInt} seconds")
        // The wait runs on the default dispatcher, and the subscriber is then launched on main.
        job = launch(dispatcherProvider.default) {
            val observer = this@PositionObserver
            ObservePositionDelayed(playbackPosition, observer).invoke()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        // The pending delayed observation and the state subscriber are cancelled on stop.
        job?.cancel()
        stateJob?.cancel()
    }
}
