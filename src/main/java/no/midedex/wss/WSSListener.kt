/*
 * Subscribes to connection and server events on the given emitter at construction and routes each
 * one to an action. Device info is sent on connect, claim changes refresh authentication and a
 * forced logout logs out. Kick, bandwidth-test and activation events go to registered callbacks. A
 * bandwidth test carries a socket acknowledgement that is kept in a map under a random id until
 * getAck takes it out, so the reply has to go through getAck. Connection errors and disconnects
 * are only logged.
 */
package no.midedex.wss

import io.socket.client.Ack
import timber.log.Timber
import io.socket.emitter.Emitter
import no.midedex.api.IAuthenticator
import no.midedex.api.connectivity.NotConnectedToInternet
import org.json.JSONObject
import java.util.UUID

class WSSListener(socket: Emitter, private val wssSender: WSSSender, private val authenticator: IAuthenticator) {

    /**
     * Duplicates are allowed, so a listener added twice is called twice per kick, and remove drops
     * only one occurrence.
     */
    private val streamingKickListeners: MutableList<StreamingKickListener> = mutableListOf()
    private var testDownloadBandwidthListener: TestDownloadBandwidthListener? = null
    /**
     * Pending bandwidth-test acknowledgements keyed by a generated UUID; an entry leaves only
     * through getAck, or at once when no bandwidth listener is set.
     */
    private val acks  = mutableMapOf<String, Ack>()
    /**
     * Only one activation callback is held; the client sets or clears it by assigning this field.
     */
    internal var tv2PlayActivationListener: TV2PlayActivationListener? = null

    init {
        // Each function reference is registered as an emitter listener and receives the raw event
        // arguments as varargs.
        socket.on("connect", ::handleConnect)
        socket.on("connect_error", ::handleConnectError)
        socket.on("disconnect", ::handleDisconnect)

        socket.on(WSSEvent.CustomerClaimsChanged, ::handleCustomerClaimsChanged)
        socket.on(WSSEvent.ForcedLogout, ::handleForcedLogout)
        socket.on(WSSEvent.StreamingKick, ::handleStreamingKick)
        socket.on(WSSEvent.TestDownloadBandwidth, ::handleTestDownloadBandwidth)
        socket.on(WSSEvent.Tv2PlayActivated, ::handleTV2PlayActivated)
    }

    private fun handleTV2PlayActivated(vararg args: Any?) {
        onTV2PlayActivated()
    }

    private fun handleDisconnect(vararg args: Any?) {
        onDisconnect()
    }

    private fun handleConnectError(vararg args: Any) {
        onConnectError(args)
    }

    private fun handleConnect(vararg args: Any?) {
        onConnect()
    }

    private fun onConnect() {
        Timber.i("Connected to WSS")
        // Runs on every connect event, so the server gets device info each time a connection is
        // made.
        wssSender.sendDeviceInfo()
    }

    private fun onConnectError(args: Array<out Any>) {
        // A connection error counts as offline when any Throwable argument is, or is caused by,
        // NotConnectedToInternet. That only lowers the final log from warning to info: an
        // exception whose cause is NotConnectedToInternet logs 'Failed to connect to WSS' at info
        // level.
        var isNoInternetConnection = false
        args.forEach { arg ->
            when (arg) {
                is Throwable -> {
                    val throwable = arg
                    if (throwable.cause is NotConnectedToInternet || arg is NotConnectedToInternet) {
                        isNoInternetConnection = true
                    }
                    Timber.w(throwable)
                }
                else -> Timber.i(arg.toString())
            }
        }

        if (isNoInternetConnection) {
            Timber.i("Failed to connect to WSS")
        } else {
            Timber.w("Failed to connect to WSS")
        }
    }

    private fun onDisconnect() {
        Timber.i("Disconnected from WSS")
    }

    private fun handleCustomerClaimsChanged(vararg args: Any?) {
        onCustomerClaimsChanged()
    }

    private fun onCustomerClaimsChanged() {
        Timber.i("Received '${WSSEvent.CustomerClaimsChanged}' event from WSS, refreshing authentication")
        authenticator.refreshAuthentication()
    }

    private fun handleForcedLogout(vararg args: Any?) {
        onForcedLogout()
    }

    private fun onForcedLogout() {
        Timber.i("Received '${WSSEvent.ForcedLogout}' event from WSS, logging out")
        authenticator.logout()
    }

    private fun handleStreamingKick(vararg args: Any?) {
        var reason: String? = null
        // The first argument is read as a JSON object; a missing argument or invalid JSON is
        // logged and the kick still reaches listeners with no reason.
        try {
            reason = JSONObject(args.first().toString()).optString("reason", "")

            // A missing or empty reason becomes null, which only shows in the log line.
            if (reason.isEmpty()) {
                reason = null
            }
        } catch (e: Exception) {
            Timber.w(e, "Failed to parse StreamKick arguments: $args")
        }
        onStreamingKick(reason)
    }

    private fun onStreamingKick(reason: String?) {
        Timber.i(
                "Received '${WSSEvent.StreamingKick}' event from WSS (reason: $reason)," +
                        " invoking ${streamingKickListeners.size} listener(s).")
        streamingKickListeners.forEach {
            val listener = it
            // Listeners get an empty string when no reason was found, never null.
            listener.onStreamingKick(reason.orEmpty())
        }
    }

    private fun onTV2PlayActivated() {
        tv2PlayActivationListener?.onTV2PlayActivated()
    }

    private fun handleTestDownloadBandwidth(vararg args: Any?) {
        try {
            // getString throws when 'Url' is missing, and the cast fails unless the last argument
            // is an Ack; in either case nothing is stored and no listener runs.
            val url = JSONObject(args.first().toString()).getString("Url")
            val ackCallback = args.last() as Ack
            val ackId = UUID.randomUUID().toString()

            // The ack is stored before the listener runs, so the listener can fetch it with the id
            // it is given, even from inside the call.
            acks[ackId] = ackCallback
            onTestDownloadBandwidth(url, ackId)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun onTestDownloadBandwidth(url: String, ackId: String) {
        Timber.i("Received '${WSSEvent.TestDownloadBandwidth}' with url: $url from WSS, invoking listener.")
        // With no listener set, nothing can call the ack, so it is dropped.
        val listener = testDownloadBandwidthListener
        if (listener == null) {
            acks.remove(ackId)
            return
        }
        listener.onTestDownloadBandwidth(url, ackId)
    }

    /**
     * Add a listener that will be invoked upon reception of [WSSEvent.StreamingKick].
     */
    fun addStreamingKickListener(listener: StreamingKickListener): Boolean {
        return streamingKickListeners.add(listener)
    }

    /**
     * Remove a previously added [StreamingKickListener].
     */
    fun removeStreamingKickListener(listener: StreamingKickListener): Boolean {
        return streamingKickListeners.remove(listener)
    }

    /**
     * Remove all previously added [StreamingKickListener]s.
     */
    fun clearStreamingKickListeners() {
        streamingKickListeners.clear()
    }

    fun addTestDownloadBandwidthListener(listener: TestDownloadBandwidthListener) {
        // Replaces any earlier listener; only one is held.
        testDownloadBandwidthListener = listener
    }

    fun removeTestDownloadBandwidthListener() {
        testDownloadBandwidthListener = null
    }

    fun getAck(ackId: String): Ack? {
        // Removing on lookup hands each ack out once, so a second call with the same id returns
        // null.
        return acks.remove(ackId)
    }
}
