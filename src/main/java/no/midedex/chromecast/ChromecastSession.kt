package no.midedex.chromecast

import androidx.compose.ui.platform.p2_2
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.asFlow

import cast.SessionHandle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import common.BlockingRunner
import common.DispatcherProvider
import common.Milliseconds

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

import message.BaseMessageEvent

import model.CastPlayerState
import model.ConnectionState
import model.ContentMetadata
import model.SendResult

import no.midedex.chromecast.messagebus.AudioTrackChanged
import no.midedex.chromecast.messagebus.BaseRequestEvent
import no.midedex.chromecast.messagebus.CastError
import no.midedex.chromecast.messagebus.CastPlayerStateChanged
import no.midedex.chromecast.messagebus.TextTrackChanged

import org.json.JSONException

import receiver.CastReceiver

import session.ChromecastStateHolder
import session.ConnectionCallback
import session.CustomDataHandler
import session.ErrorHandler
import session.SendHandler
import session.StatusHandler

/**
 * Owns one cast session's lifecycle. Its coroutines all run in scope, and the parsed receiver
 * messages feed the state held in playerState.
 */
abstract class ChromecastSession(
    val castReceiver: CastReceiver,
    val playerState: ChromecastStateHolder,
    val dispatcherProvider: DispatcherProvider
) : CoroutineScope, DefaultLifecycleObserver {
    companion object {
        val TIMEOUT = Milliseconds(1000)

        /**
         * Waits until the connection of the given [chromecast] is no longer connecting
         * and reports whether it is connected. Throws when the timeout is exceeded.
         */
        suspend fun awaitConnected(chromecast: Chromecast): Boolean {
            // Throws TimeoutCancellationException if the state stays CONNECTING past the limit.
            return withTimeout(com.google.android.gms.internal.cast.n0_2.k(10).toMilliseconds().value) {
                chromecast.playerState.connectionState.asFlow().filterNot {
                    it == ConnectionState.CONNECTING
                }.map {
                    when (it) {
                        ConnectionState.CONNECTED -> true
                        else -> false
                    }
                }.first()
            }
        }
    }

    var castSession: SessionHandle? = null

    /**
     * The receiver must listen on this same namespace to get these messages. Cast requires custom
     * namespaces to start with "urn:x-cast:".
     */
    val namespace = "urn:x-cast:no.midedex"
    /**
     * SupervisorJob keeps one failed child from cancelling its siblings or the scope.
     */
    val scope =
        dispatcherProvider.default() + SupervisorJob() +
                CoroutineName(javaClass.name)

    /**
     * Picks the subtype from the "messageType" field. A label not listed here makes fromJson
     * throw. The polymorphic factory is added before KotlinJsonAdapterFactory because Moshi asks
     * factories in the order they were added.
     */
    val messageTypeAdapter: JsonAdapter<BaseMessageEvent> = Moshi.Builder()
        .add(PolymorphicJsonAdapterFactory.of(BaseMessageEvent::class.java, "messageType")
            .withSubtype(AudioTrackChanged::class.java, "AUDIO_TRACK_CHANGED")
            .withSubtype(TextTrackChanged::class.java, "TEXT_TRACK_CHANGED")
            .withSubtype(CastPlayerStateChanged::class.java, "CAST_PLAYER_STATE_CHANGED")
            .withSubtype(CastError::class.java, "ERROR"))
        .add(KotlinJsonAdapterFactory())
        .build()
        .adapter(BaseMessageEvent::class.java)

    val requestAdapter: JsonAdapter<BaseRequestEvent> = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()
        .adapter(BaseRequestEvent::class.java)

    val connectionCallback = ConnectionCallback(this)
    val sendHandler = SendHandler(this)
    val statusHandler = StatusHandler(this)
    val errorHandler = ErrorHandler(this)
    val customDataHandler = CustomDataHandler(this)

    abstract suspend fun endSession(): Any?
    abstract suspend fun leaveSession(): Any?
    abstract suspend fun startSession(): Any?
    abstract suspend fun joinSession(): Any?

    /*
     * Fetches the custom data of the cast receiver and parses it.
     *
     * @return The current media's metadata, or null if there is no custom data
     */
    suspend fun loadMetadata(): ContentMetadata? {
       return castReceiver.customData()?.let {
           ContentMetadata(
               isLinear = try {
                   it.b("isLinear")
               } catch (e: JSONException) {
                   null
               },
               posterUrl = p2_2.v0("posterUrl", it),
               title = p2_2.v0("title", it),
               detailUrl = p2_2.v0("detailsUrl", it))
       }
    }

    /**
     * Suspends until the connection state equals the given state.
     *
     * @param state The state to wait for
     */
    suspend fun emitState(state: ConnectionState) =
        playerState.connectionState.asFlow().first {
            it == state
        }

    fun isInState(state: ConnectionState): Boolean {
        return playerState.connectionState.d() == state
    }

    /*
     * Sends the message on the namespace, waiting for the connection first while it is connecting.
     *
     */
    suspend fun safeSendMessage(message: BaseRequestEvent): SendResult = withContext(NonCancellable) {
        val jsonString = requestAdapter.toJson(message)

        when (ConnectionState.fromValue(castReceiver.connectionStatus())) {
            ConnectionState.CONNECTED -> {
                castReceiver.sendMessage(namespace, jsonString)
            }
            ConnectionState.CONNECTING -> {
                // Sends only if the wait ends in CONNECTED. Any other outcome is reported as
                // ERROR.
                if (ConnectionState.fromValue(castReceiver.awaitConnection()) == ConnectionState.CONNECTED) {
                    castReceiver.sendMessage(namespace, jsonString)
                } else {
                    tm.a_2.a.d("Failed to send message to chromecast. Went from CONNECTING -> DISCONNECTED.")
                    SendResult.ERROR
                }
            }
            else -> {
                tm.a_2.a.d("Failed to send message to chromecast. Attempted to send message when DISCONNECTED.")
                SendResult.ERROR
            }
        }
    }

    /**
     * Fetches the custom data of the cast receiver while blocking the calling thread
     * and returns the parsed metadata, or null if there is no custom data.
     *
     * @return The parsed metadata
     */
    fun getMetadata(): ContentMetadata? {
        return BlockingRunner.execute(castReceiver::customData)?.let {
            return ContentMetadata(
                isLinear = try {
                    it.b("isLinear")
                } catch (e: JSONException) {
                    null
                },
                posterUrl = p2_2.v0("posterUrl", it),
                title = p2_2.v0("title", it),
                detailUrl = p2_2.v0("detailsUrl", it)
            )
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        tm.a_2.a.b("onCreate")
    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onResume(owner: LifecycleOwner) {
        // startSession runs before the status is read, so the published state reflects the session
        // just started.
        launch(dispatcherProvider.main()) {
            tm.a_2.a.b("onResume")
            withContext(dispatcherProvider.main()) {
                startSession()
            }
            playerState.connectionState.l(ConnectionState.fromValue(castReceiver.connectionStatus()))
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        launch(dispatcherProvider.main()) {
            tm.a_2.a.b("onPause")
            // Leaves first. The session is then ended only if playerState still reports CONNECTED.
            withContext(dispatcherProvider.main()) {
                leaveSession()
            }
            if (isInState(ConnectionState.CONNECTED)) {
                withContext(dispatcherProvider.main()) {
                    endSession()
                }
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
        tm.a_2.a.b("onDestroy")
        // Cancels only the children. The SupervisorJob itself stays active, so the scope can still
        // launch after destroy.
        scope[Job]?.children?.forEach {
            it.cancel(null)
        }
        // Resets first, then each LiveData is set to its default, so observers end on the default
        // values.
        playerState.reset()
        playerState.state.l(ChromecastStateHolder.DEFAULT_STATE)
        playerState.connectionState.l(ChromecastStateHolder.DEFAULT_CONNECTION_STATE)
        playerState.activeState.l(ChromecastStateHolder.DEFAULT_ACTIVE_STATE)
        castSession = null
    }

    override val coroutineContext: CoroutineContext
        get() = scope

    fun onAudioTrackChanged(message: AudioTrackChanged) {
        playerState.localAudioTracks.d()?.takeIf { it.isNotEmpty() }?.let { localList ->
            val language = message.audioTrack.language
            // Matches by language only. When several local tracks share a language, the first one
            // in the list is used.
            localList.find { track ->
                track.language == language
            }?.let {
                playerState.audioTrackEvent.l(it)
            } ?: run {
                tm.a_2.a.h("AudioTrackChanged event received $message")
                tm.a_2.a.d("Failed to parse AudioTrackChanged event!")
            }
        } ?: run {
            tm.a_2.a.b("Received a AudioTrackChanged event while local AudioTrack list was null!")
        }
    }

    fun onCastError(error: CastError) {
        tm.a_2.a.h("Error received from the chromecast: $error")
        tm.a_2.a.d("An error occurred on the chromecast receiver")
        playerState.castPlayerState.l(CastPlayerState.ERROR)
    }

    fun onPlayerStateChanged(changedEvent: CastPlayerStateChanged) {
        val eventPlayerState = changedEvent.playerState.type.let {
            // The name must match the enum name exactly, including case. An unmatched type falls
            // back to UNKNOWN_STATE, which is still published.
            return@let CastPlayerState.entries.find { playerState ->
                playerState.name == it
            } ?: CastPlayerState.UNKNOWN_STATE
        }
        if (eventPlayerState == CastPlayerState.UNKNOWN_STATE) {
            tm.a_2.a.h("Attempted to parse unknown type: ${changedEvent.playerState.type}")
            tm.a_2.a.d("Attempted to parse unknown CastPlayerState enum")
        }
        playerState.castPlayerState.l(eventPlayerState)
    }

    fun onTextTrackChanged(textTrackChanged: TextTrackChanged) {
        playerState.localTextTracks.d()?.takeIf { it.isNotEmpty() }?.let { localList ->
            textTrackChanged.textTrack.id?.let { id ->
                localList.find { track ->
                    track.id == id
                }
            }?.let {
                playerState.textTrackEvent.l(it)
            } ?: run {
                tm.a_2.a.h("TextTrackChanged event received $textTrackChanged")
                tm.a_2.a.d("Failed to parse TextTrackChanged event!")
            }
        } ?: run {
            tm.a_2.a.b("Received a TextTrackChanged event while local TextTracks list was null!")
        }
    }
}
