package no.midedex.wss

import androidx.lifecycle.LifecycleOwner
import timber.log.Timber
import androidx.lifecycle.Observer
import io.socket.client.Socket
import no.midedex.api.IAuthenticator
import no.midedex.api.oauth.AuthenticationState
import app.time.EpochMillis

/**
 * Connects the socket whenever the observed authentication state is authenticated and disconnects
 * otherwise. It also drops repeated stream start/stop reports before they reach the sender.
 */
class WSSClient(
        val socket: Socket,
        private val authenticator: IAuthenticator,
        private val sender: WSSSender,
        private val listener: WSSListener): Observer<AuthenticationState> {

    data class PreviousStreamData(val manifestUrl: String, val domain: String)

    /**
     * Starts as STOPPED, so a streamStopped call before any streamPlaying is treated as a
     * duplicate and dropped.
     */
    private var prevStreamState: StreamState = StreamState.STOPPED
    private var prevChannelId: Int? = null
    private var previousStreamData: PreviousStreamData? = null

    fun start(lifecycleOwner: LifecycleOwner) {
        // Removing first keeps this observer from being registered twice when start is called
        // again.
        removeObserver()
        authenticator.state.observe(
                lifecycleOwner,
                this
        )
    }

    fun stop() {
        removeObserver()
        // The observer is removed before disconnecting, so a later authentication change cannot
        // reconnect the socket after stop.
        socket.disconnect()
    }

    private fun removeObserver() {
        authenticator.state.removeObserver(this)
    }

    /**
     * Runs the block and records the state only when it differs from the last recorded state. A
     * repeated state is logged and nothing is sent.
     */
    private fun ifLastEventWasNot(streamState: StreamState, ifStateHasChanged: () -> Unit) {
        if (prevStreamState == streamState) {
            Timber.d("Tried to send WSS events for state = '$streamState', but that was" +
                    " also the last state we sent. Duplicate events are discouraged and will be disregarded.")
            return
        }

        ifStateHasChanged()
        prevStreamState = streamState
    }

    /**
     * Notify the WSS server of a playing stream. This function should preferably only be called when
     * the stream first starts to play and when it stops.
     *
     * @param manifestUrl a unique identifier for the playing manifest.
     * @param domain The domain the stream.
     * @param timestamp The current timestamp in the manifest, if applicable.
     */
    fun streamPlaying(manifestUrl: String, domain: String, timestamp: EpochMillis? = null, channelId: Int? = null) {
        // Playing a different manifest while one is registered reports the old one as stopped
        // first, so the server sees a stop before the new start. That also resets the state to
        // STOPPED, so the PLAYING block below runs.
        if (previousStreamData != null && !manifestUrl.equals(previousStreamData?.manifestUrl)) {
            streamStopped(timestamp)
        }

        previousStreamData = PreviousStreamData(manifestUrl, domain)
        prevChannelId = channelId

        // Replaying the same manifest while already PLAYING sends nothing, though domain and
        // channelId above are still overwritten.
        ifLastEventWasNot(StreamState.PLAYING) {
            sender.sendStreamingStart(domain)
            sender.sendMediaPlayerState(manifestUrl, MediaPlayerStateState.PLAY, timestamp, channelId)
        }
    }

    /**
     * Notify the WSS server that the stream has been stopped. If no stream was registered through
     * [streamPlaying], or the last state sent was already stopped, nothing will happen.
     *
     * @param timestamp The current timestamp in the manifest, if applicable.
     */
    fun streamStopped(timestamp: EpochMillis? = null) {
        // The state becomes STOPPED even when no stream was registered and nothing is sent.
        ifLastEventWasNot(StreamState.STOPPED) {
            if (previousStreamData != null) {
                sender.sendStreamingStop(previousStreamData?.domain!!)
                sender.sendMediaPlayerState(previousStreamData?.manifestUrl!!, MediaPlayerStateState.STOP, timestamp, prevChannelId)
                previousStreamData = null
                prevChannelId = null;
            }
        }
    }

    /**
     * Add a listener that will be invoked upon reception of [WSSEvent.StreamingKick].
     */
    fun addStreamingKickListener(streamKickListener: StreamingKickListener): Boolean {
        return listener.addStreamingKickListener(streamKickListener)
    }

    /**
     * Remove a previously added [StreamingKickListener].
     */
    fun removeStreamingKickListener(streamKickListener: StreamingKickListener): Boolean {
        return listener.removeStreamingKickListener(streamKickListener)
    }

    /**
     * Remove all previously added [StreamingKickListener]s.
     */
    fun clearStreamingKickListeners() {
        listener.clearStreamingKickListeners()
    }

    fun addTV2PlayActivationListener(tv2PlayActivationListener: TV2PlayActivationListener) {
        listener.tv2PlayActivationListener = tv2PlayActivationListener
    }

    fun removeTV2PlayActivationListener() {
        listener.tv2PlayActivationListener = null
    }

    fun addTestDownloadBandwidthListener(testDownloadBandwidthListener: TestDownloadBandwidthListener) {
        listener.addTestDownloadBandwidthListener(testDownloadBandwidthListener)
    }

    fun removeTestDownloadBandwidthListener() {
        listener.removeTestDownloadBandwidthListener()
    }

    fun bandwidthTestFinished(ackId: String, bandwidthData: BandwidthData) {
        val ack = listener.getAck(ackId)
        // An unknown ackId is only logged, and no reply reaches the server.
        if (ack == null) {
            Timber.e("Tried to ack a bandwidthtest event but the ack for $ackId was not found")
        }
        ack?.call(bandwidthData.createJSON())
    }

    override fun onChanged(authenticationState: AuthenticationState) {
        if (authenticationState.isAuthenticated) {
            socket.connect()
        } else {
            socket.disconnect()
        }
    }
}
