/*
 * Connects a cast receiver helper to a view model for the lifetime of one lifecycle owner. On
 * resume it starts the session and copies the receiver's connection state into the view model. On
 * pause it leaves the session, and also ends it if the view model still reports CONNECTED. On
 * destroy it cancels its child coroutines and resets the view model. Messages on the custom
 * namespace are decoded by a polymorphic Moshi adapter keyed on "messageType" and routed to
 * handlers that write player, audio-track and text-track state. Outgoing requests are serialized
 * and sent only when the receiver is connected or becomes connected.
 */
package no.midedex.chromecast

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.asFlow

import com.google.android.gms.cast.Cast
import com.google.android.gms.cast.framework.CastSession

import com.squareup.moshi.JsonAdapter

import no.midedex.utils.DispatcherProvider
import no.midedex.utils.Milliseconds

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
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

import no.midedex.chromecast.messagebus.BaseResponseEvent

import no.midedex.chromecast.models.CastPlayerState
import no.midedex.chromecast.models.CastConnectionState
import no.midedex.chromecast.models.CastMetadata
import no.midedex.chromecast.models.CastRequestStatus

import no.midedex.chromecast.messagebus.AudioTrackChanged
import no.midedex.chromecast.messagebus.BaseRequestEvent
import no.midedex.chromecast.messagebus.CastError
import no.midedex.chromecast.messagebus.CastPlayerStateChanged
import no.midedex.chromecast.messagebus.TextTrackChanged

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import no.midedex.chromecast.utils.CastSdkHelper

import timber.log.Timber

/**
 * Subclasses supply the four session operations. The lifecycle callbacks below only run once an
 * instance is added as an observer to a lifecycle.
 */
abstract class ChromecastSession(
    val castReceiver: CastSdkHelper,
    val playerState: ChromecastViewModel,
    val dispatcherProvider: DispatcherProvider
) : CoroutineScope, DefaultLifecycleObserver {
    companion object {
        val TIMEOUT = Milliseconds(1000)

        /**
         * Waits until the connection of the given [chromecast] is no longer connecting
         * and reports whether it is connected. Throws when the timeout is exceeded.
         */
        suspend fun awaitConnected(chromecast: Chromecast): Boolean {
            // Throws TimeoutCancellationException after 10,000 ms. A state that is already settled
            // returns at once, because LiveData hands its current value to a new observer. For
            // example, CONNECTING followed by DISCONNECTED skips the first value and returns
            // false.
            return withTimeout(10_000L) {
                chromecast.playerState.getCastConnectionState().asFlow().filterNot {
                    it == CastConnectionState.CONNECTING
                }.map {
                    when (it) {
                        CastConnectionState.CONNECTED -> true
                        else -> false
                    }
                }.first()
            }
        }
    }

    /**
     * Reset to null in onDestroy together with the view model state.
     */
    var castSession: CastSession? = null

    val namespace = "urn:x-cast:no.midedex"
    /**
     * This context also serves as coroutineContext, so every launch in onResume and onPause
     * becomes a child of this SupervisorJob. A failing child therefore does not cancel its
     * siblings, and onDestroy can cancel all children at once.
     */
    val scope =
        dispatcherProvider.default() + SupervisorJob() +
                CoroutineName(javaClass.name) +
                // A cast call that fails (no cast framework, no device) is logged instead of being
                // thrown at the app's main thread.
                CoroutineExceptionHandler { _, error -> Timber.e(error, "Cast call failed") }

    /**
     * The "messageType" field picks the subtype. For example, a message with "messageType":"ERROR"
     * decodes to CastError. KotlinJsonAdapterFactory is added after the polymorphic factory and
     * builds the adapters for the subtypes themselves.
     */
    val messageTypeAdapter: JsonAdapter<BaseResponseEvent> = Moshi.Builder()
        .add(PolymorphicJsonAdapterFactory.of(BaseResponseEvent::class.java, "messageType")
            .withSubtype(AudioTrackChanged::class.java, "AUDIO_TRACK_CHANGED")
            .withSubtype(TextTrackChanged::class.java, "TEXT_TRACK_CHANGED")
            .withSubtype(CastPlayerStateChanged::class.java, "CAST_PLAYER_STATE_CHANGED")
            .withSubtype(CastError::class.java, "ERROR"))
        .add(KotlinJsonAdapterFactory())
        .build()
        .adapter(BaseResponseEvent::class.java)

    /**
     * Serializes outgoing requests for safeSendMessage against the declared type BaseRequestEvent.
     * No type label is added.
     */
    val requestAdapter: JsonAdapter<BaseRequestEvent> = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()
        .adapter(BaseRequestEvent::class.java)

    /**
     * Receives the custom-namespace messages of the receiver and hands each parsed event to its
     * handler below.
     */
    val messageReceivedCallback = Cast.MessageReceivedCallback { _, _, message -> onMessageReceived(message) }

    /**
     * Each getter asks the view model on every access instead of caching, so callers get whatever
     * object the view model currently holds.
     */
    val castConnectionState get() = playerState.getCastConnectionState()
    val castRouteState get() = playerState.getCastRouteState()
    val castPlayerState get() = playerState.getCastPlayerState()
    val castMetadata get() = playerState.getCastMetadata()
    val nowPlayingStatus get() = playerState.getNowPlayingStatus()
    val currentPosition get() = playerState.getCurrentPosition()
    val liveStart get() = playerState.getLiveStart()
    val liveEnd get() = playerState.getLiveEnd()
    val duration get() = playerState.getDuration()
    val audioTracks get() = playerState.getAudioTracks()
    val textTracks get() = playerState.getTextTracks()

    /**
     * Handles both the case where parsing throws and the case where fromJson returns null: either
     * way the else branch drops the message, and no state changes.
     */
    fun onMessageReceived(message: String) {
        // A label messageTypeAdapter does not list makes fromJson throw; such a message is ignored.
        val event: BaseResponseEvent? = try {
            messageTypeAdapter.fromJson(message)
        } catch (e: Exception) {
            Timber.e(e, "Failed to parse message from the chromecast: $message")
            null
        }
        when (event) {
            is AudioTrackChanged -> onAudioTrackChanged(event)
            is TextTrackChanged -> onTextTrackChanged(event)
            is CastPlayerStateChanged -> onPlayerStateChanged(event)
            is CastError -> onCastError(event)
            else -> Unit
        }
    }

    abstract suspend fun endSession(): Any?
    abstract suspend fun leaveSession(): Any?
    abstract suspend fun startSession(): Any?
    abstract suspend fun joinSession(): Any?

    /*
     * Fetches the custom data of the cast receiver and parses it.
     *
     * @return The current media's metadata, or null if there is no custom data
     */
    suspend fun loadMetadata(): CastMetadata? {
       // When customData returns null, the result is null and no parsing is attempted.
       return castReceiver.customData()?.let {
           CastMetadata.fromJson(it)
       }
    }

    /**
     * Suspends until the connection state equals the given state.
     *
     * @param state The state to wait for
     */
    suspend fun emitState(state: CastConnectionState) =
        playerState.getCastConnectionState().asFlow().first {
            // Unlike awaitConnected, this has no timeout and can suspend forever if the state is
            // never reached. It returns the matching state.
            it == state
        }

    fun isInState(state: CastConnectionState): Boolean {
        // Reads only the current value. If the LiveData has no value yet, the comparison is false.
        return playerState.getCastConnectionState().value == state
    }

    /*
     * Sends the message on the namespace, waiting for the connection first while it is connecting.
     *
     */
    suspend fun safeSendMessage(message: BaseRequestEvent): CastRequestStatus = withContext(NonCancellable) {
        // NonCancellable lets the send finish even if the caller's coroutine is cancelled, such as
        // a request made while the screen is pausing. The request is serialized before the
        // connection is checked.
        val jsonString = requestAdapter.toJson(message)

        // The state comes from the receiver helper, not from the view model, so a stale view model
        // value cannot block or allow a send.
        when (CastConnectionState.getByCastState(castReceiver.castState())) {
            CastConnectionState.CONNECTED -> {
                castReceiver.sendMessage(namespace, jsonString)
            }
            CastConnectionState.CONNECTING -> {
                // Any outcome of the wait other than CONNECTED, such as DISCONNECTED, returns
                // ERROR without sending.
                if (CastConnectionState.getByCastState(castReceiver.waitForCastConnection()) == CastConnectionState.CONNECTED) {
                    castReceiver.sendMessage(namespace, jsonString)
                } else {
                    Timber.e("Failed to send message to chromecast. Went from CONNECTING -> DISCONNECTED.")
                    CastRequestStatus.ERROR
                }
            }
            else -> {
                Timber.e("Failed to send message to chromecast. Attempted to send message when DISCONNECTED.")
                CastRequestStatus.ERROR
            }
        }
    }

    /**
     * Fetches the custom data of the cast receiver while blocking the calling thread
     * and returns the parsed metadata, or null if there is no custom data.
     *
     * @return The parsed metadata
     */
    fun getMetadata(): CastMetadata? {
        // runBlocking holds the calling thread until customData completes, so a call from the main
        // thread stalls the UI for that time. The inner return exits getMetadata with the parsed
        // value.
        return kotlinx.coroutines.runBlocking { castReceiver.customData() }?.let {
            return CastMetadata.fromJson(it)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        Timber.d("onCreate")
    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onResume(owner: LifecycleOwner) {
        // Runs on the main dispatcher. The connection state is copied into the view model only
        // after startSession has returned.
        launch(dispatcherProvider.main()) {
            Timber.d("onResume")
            withContext(dispatcherProvider.main()) {
                startSession()
            }
            playerState.setCastConnectionState(CastConnectionState.getByCastState(castReceiver.castState()))
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        // The session is left first. endSession then runs only if the view model still reports
        // CONNECTED after leaveSession has finished.
        launch(dispatcherProvider.main()) {
            Timber.d("onPause")
            withContext(dispatcherProvider.main()) {
                leaveSession()
            }
            if (isInState(CastConnectionState.CONNECTED)) {
                withContext(dispatcherProvider.main()) {
                    endSession()
                }
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
        Timber.d("onDestroy")
        // Only the children are cancelled. The SupervisorJob itself stays active, so later
        // launches in this scope still run.
        scope[Job]?.children?.forEach {
            it.cancel(null)
        }
        // Clears the media and connection state so observers do not keep values from this session.
        playerState.resetMediaSessionState()
        playerState.resetConnectionState()
        castSession = null
    }

    override val coroutineContext: CoroutineContext
        get() = scope

    fun onAudioTrackChanged(message: AudioTrackChanged) {
        // Tracks are matched by language. For example, a message language "no" with local tracks
        // [en, no] selects the "no" track. A null or empty local list only logs at debug level,
        // and a missing match logs an error; neither changes the current track.
        playerState.getAudioTracks().value?.takeIf { it.isNotEmpty() }?.let { localList ->
            val language = message.messageData.language
            localList.find { track ->
                track.language == language
            }?.let {
                playerState.setCurrentAudioTrack(it)
            } ?: run {
                Timber.i("AudioTrackChanged event received $message")
                Timber.e("Failed to parse AudioTrackChanged event!")
            }
        } ?: run {
            Timber.d("Received a AudioTrackChanged event while local AudioTrack list was null!")
        }
    }

    fun onCastError(error: CastError) {
        Timber.i("Error received from the chromecast: $error")
        Timber.e("An error occurred on the chromecast receiver")
        // Sets ERROR whatever the message carries. The message is only logged.
        playerState.setCastPlayerState(CastPlayerState.ERROR)
    }

    fun onPlayerStateChanged(changedEvent: CastPlayerStateChanged) {
        // Matches the type string against enum entry names exactly, so a type differing only in
        // case does not match and becomes UNKNOWN_STATE.
        val eventPlayerState = changedEvent.messageData.type.let {
            return@let CastPlayerState.entries.find { playerState ->
                playerState.name == it
            } ?: CastPlayerState.UNKNOWN_STATE
        }
        if (eventPlayerState == CastPlayerState.UNKNOWN_STATE) {
            Timber.i("Attempted to parse unknown type: ${changedEvent.messageData.type}")
            Timber.e("Attempted to parse unknown CastPlayerState enum")
        }
        // UNKNOWN_STATE is stored as well, so observers see it rather than keeping the previous
        // state.
        playerState.setCastPlayerState(eventPlayerState)
    }

    fun onTextTrackChanged(textTrackChanged: TextTrackChanged) {
        // A null language in the message leads to the same error log as a language with no
        // matching track.
        playerState.getTextTracks().value?.takeIf { it.isNotEmpty() }?.let { localList ->
            textTrackChanged.messageData.language?.let { language ->
                localList.find { track ->
                    track.language == language
                }
            }?.let {
                playerState.setCurrentTextTrack(it)
            } ?: run {
                Timber.i("TextTrackChanged event received $textTrackChanged")
                Timber.e("Failed to parse TextTrackChanged event!")
            }
        } ?: run {
            Timber.d("Received a TextTrackChanged event while local TextTracks list was null!")
        }
    }
}
