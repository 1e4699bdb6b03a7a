/*
 * Base for a cast view model that is both a coroutine scope and a lifecycle observer. Lifecycle
 * start and stop each run the subclass's loadData on the Main dispatcher. Destroy cancels running
 * children and resets every state flow in the shared state holder. Receiver events for audio
 * tracks, text tracks, player state and errors update that holder. Outgoing requests are handed to
 * SendMessageTask through sendRequest. Custom data from the receiver is mapped into CustomData by
 * both a suspending reader and a blocking reader.
 */
package app.cast

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.callbacks.CallbackHelper
import app.dialog.CastRouteHandler
import app.json.stringOrNull
import app.messages.CastEvent
import app.model.CastConnectionState
import app.model.CastPlaybackState
import app.model.CastSendResult
import app.model.CustomData
import app.model.TextTrack
import app.playback.CastHelper
import app.retry.RetryHandler
import app.time.Clock
import app.time.Milliseconds
import app.util.blockingCall
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logging.Logger
import no.midedex.chromecast.messagebus.AudioTrackChanged
import no.midedex.chromecast.messagebus.BaseRequestEvent
import no.midedex.chromecast.messagebus.CastError
import no.midedex.chromecast.messagebus.CastPlayerStateChanged
import no.midedex.chromecast.messagebus.TextTrackChanged
import org.json.JSONException

abstract class ChromecastViewModel(
    private val customDataRepository: CastHelper,
    val stateHolder: CastViewModel,
    private val clock: Clock,
) : CoroutineScope, DefaultLifecycleObserver {
    open var castSession: X2.D_2? = null

    /**
     * The SupervisorJob keeps one failing child from cancelling the scope or its siblings, and the
     * coroutine name is the runtime subclass name.
     */
    override val coroutineContext =
        Dispatchers.Default + SupervisorJob() + CoroutineName(javaClass.name)

    override fun onDestroy(owner: LifecycleOwner) {
        Logger.d("onDestroy")
        // Only the children are cancelled, not the scope's own job, so later launches on this
        // scope still run after onDestroy.
        coroutineContext[Job]?.children?.forEach { it.cancel() }
        stateHolder.resetState()
        stateHolder.loadingState.value = CastViewModel.DEFAULT_PLAYER_STATE
        stateHolder.connectionState.value = CastViewModel.DEFAULT_CONNECTION_STATE
        stateHolder.routeState.value = CastViewModel.DEFAULT_ROUTE_STATE
        castSession = null
    }

    /**
     * Start and stop both end in loadData on Main, so a stop reloads the data just as a start
     * does.
     */
    override fun onStart(owner: LifecycleOwner) = launchStart()
    override fun onStop(owner: LifecycleOwner) = launchStop()
    override fun onCreate(owner: LifecycleOwner) {
        Logger.d("onCreate")
    }

    /**
     * Called only on the Main dispatcher, through launchStart and refreshOnMain.
     */
    abstract suspend fun loadData(): Any?

    // Polymorphic adapter for receiver events, selected by their type label
    private val audioTrackBus = run {
        // The labels and subtypes are built as parallel lists, so the label at index i belongs to
        // the subtype at index i, and that order must be kept when entries are added.
        val builder = M7.E_2(0)
        var labels: List<String> = emptyList()
        var subtypes: List<Class<*>> = emptyList()
        listOf(
            "AUDIO_TRACK_CHANGED" to AudioTrackChanged::class.java,
            "TEXT_TRACK_CHANGED" to TextTrackChanged::class.java,
            "CAST_PLAYER_STATE_CHANGED" to CastPlayerStateChanged::class.java,
            "ERROR" to CastError::class.java,
        ).forEach { (label, subtype) ->
            if (labels.contains(label)) {
                // A repeated label fails while the view model is being constructed, not when an
                // event arrives.
                throw IllegalArgumentException("Labels must be unique.")
            }
            labels = labels + label
            subtypes = subtypes + subtype
        }
        builder.a(M7.D_2(labels, 1, subtypes))
        builder.a(M7.a_2(6))
        M7.H_2(builder).a(CastEvent::class.java)
    }
    private val baseRequestBus = run {
        val builder = M7.E_2(0)
        builder.a(M7.a_2(6))
        M7.H_2(builder).a(BaseRequestEvent::class.java)
    }

    private fun launchStart() {
        launch(Dispatchers.Main) { loadData() }
    }

    private fun launchStop() {
        launch(Dispatchers.Main) { refreshOnMain() }
    }

    private suspend fun refreshOnMain() {
        // The caller already runs on Main, so this switch does not change threads.
        withContext(Dispatchers.Main) { loadData() }
    }

    /**
     * Returns null when the repository has no custom data. isLinear becomes null when the key is
     * missing or cannot be read as a boolean, because getBoolean throws JSONException in those
     * cases. For example, {"title":"News"} yields isLinear null, title "News", and null poster and
     * details URLs.
     */
    suspend fun getCustomData(): CustomData? {
        val customData = customDataRepository.customData() ?: return null
        val isLinear: Boolean? = try {
            customData.getBoolean("isLinear")
        } catch (e: JSONException) {
            null
        }

        val posterUrl =
            customData.stringOrNull("posterUrl")
        val title =
            customData.stringOrNull("title")
        val detailsUrl =
            customData.stringOrNull("detailsUrl")
        return CustomData(
            isLinear = isLinear,
            posterUrl = posterUrl,
            title = title,
            detailsUrl = detailsUrl
        )
    }

    /**
     * Maps the same fields in the same way as getCustomData, but fetches through blockingCall so
     * that non-suspending code can use it.
     */
    fun getCustomDataBlocking(): CustomData? {
        val customData = blockingCall(customDataRepository::customData) ?: return null
        val isLinear: Boolean? = try {
            customData.getBoolean("isLinear")
        } catch (e: JSONException) {
            null
        }

        val posterUrl =
            customData.stringOrNull("posterUrl")
        val title =
            customData.stringOrNull("title")
        val detailsUrl =
            customData.stringOrNull("detailsUrl")
        return CustomData(
            isLinear = isLinear,
            posterUrl = posterUrl,
            title = title,
            detailsUrl = detailsUrl
        )
    }

    /**
     * These helpers receive this during construction, so they run before any subclass initialisers
     * do.
     */
    private val chromecastListener = CastMessageDispatcher(this)

    /**
     * Compares by equality with the holder's current value, so it is true only while that exact
     * state is held.
     */
    fun isCurrentState(state: CastConnectionState): Boolean =
        stateHolder.connectionState.value == state


    private val callbackHelper = CallbackHelper(this, 4)

    private val retryHandler = RetryHandler(this, 3)

    private val sessionListener = OwnerHolder(this)

    private val timeoutHandler = CastRouteHandler(this, 1)

    fun onAudioTrackChanged(event: AudioTrackChanged) {
        // A null or empty track list logs and returns, leaving the selection unchanged.
        val tracks = stateHolder.audioTracks.value
            ?.takeIf { it.isNotEmpty() }
            ?: run {
                Logger.d("Received a AudioTrackChanged event while local AudioTrack list was null!")
                return
            }

        val trackId = event.messageData.value
        // Tracks are matched by id. When nothing matches, the previous selection stays and the
        // event is only logged.
        val newTrack = tracks.find { it.id == trackId }
        if (newTrack != null) {
            stateHolder.selectedAudioTrack.value = newTrack
        } else {
            Logger.i("AudioTrackChanged event received $event")
            Logger.e("Failed to parse AudioTrackChanged event!")
        }
    }

    fun onCastError(event: CastError) {
        Logger.i("Error received from the chromecast: $event")
        Logger.e("An error occurred on the chromecast receiver")
        // Every receiver error sets ERROR, whatever the event contains.
        stateHolder.playerState.value = CastPlaybackState.ERROR
    }

    fun onCastPlayerStateChanged(event: CastPlayerStateChanged) {
        val playerState = event.messageData.value
        // The receiver's string must equal an entry name exactly, case included. Any other string
        // becomes UNKNOWN_STATE, which is still stored.
        val state = (CastPlaybackState.entries.firstOrNull { it.name == playerState }
            ?: CastPlaybackState.UNKNOWN_STATE).also {
            if (it == CastPlaybackState.UNKNOWN_STATE) {
                Logger.i("Attempted to parse unknown type: $playerState")
                Logger.e("Attempted to parse unknown CastPlayerState enum")
            }
        }
        stateHolder.playerState.value = state
    }

    fun onTextTrackChanged(event: TextTrackChanged) {
        val tracks = stateHolder.textTracks.value
            ?.takeIf { it.isNotEmpty() } ?: run {
            Logger.d("Received a TextTrackChanged event while local TextTracks list was null!")
            return
        }
        val trackId = event.messageData.value
        // A null track id never matches, so it leaves the selection unchanged and takes the
        // failure-logging branch.
        val textTrack: TextTrack? = if (trackId != null) tracks.find { it.id == trackId } else null
        if (textTrack != null) {
            stateHolder.selectedTextTrack.value = textTrack
        } else {
            Logger.i("TextTrackChanged event received $event")
            Logger.e("Failed to parse TextTrackChanged event!")
        }
    }

    /**
     * NonCancellable lets the send finish even if the caller's coroutine is cancelled partway
     * through.
     */
    suspend fun sendRequest(event: BaseRequestEvent): CastSendResult = withContext(NonCancellable) {
        SendMessageTask(this@ChromecastViewModel, event)
    }

    companion object {
        val TIMEOUT = Milliseconds(1000)
    }
}
