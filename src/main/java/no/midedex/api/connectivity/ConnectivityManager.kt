/*
 * Tracks whether the device has a usable network and exposes that as LiveData, backed by the
 * Android ConnectivityManager system service. start takes a snapshot of the active network's
 * transports and then registers a default-network callback, which posts true on onAvailable and
 * false on onLost or onUnavailable. stop unregisters that callback, and resume calls start only
 * while no callback is registered. isConnected reads the last LiveData value, so it is false
 * before start. If the system service is null, no callback is registered and the state stays at
 * the snapshot.
 */
package no.midedex.api.connectivity

import android.content.Context
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkCapabilities.TRANSPORT_BLUETOOTH
import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import android.net.NetworkCapabilities.TRANSPORT_ETHERNET
import android.net.NetworkCapabilities.TRANSPORT_LOWPAN
import android.net.NetworkCapabilities.TRANSPORT_VPN
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import android.net.NetworkCapabilities.TRANSPORT_WIFI_AWARE
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.logging.Logger

class ConnectivityManager(context: Context) : IConnectivityManager {
    // ###   FIELDS   ###################################################################
    private val _connected = MutableLiveData<Boolean>()
    /**
     * getSystemService runs once, on the first read of connectivityManager, and its result is
     * cached, including a null result.
     */
    private val connectivityManagerDelegate = lazy {
        context.getSystemService(android.net.ConnectivityManager::class.java)
    }
    /**
     * The same instance must be passed to unregisterNetworkCallback, so it is kept as a field.
     */
    val networkCallback: android.net.ConnectivityManager.NetworkCallback =
        object : android.net.ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                Logger.infoMessage("Network available - type ${getInternetType()}")
                // The callbacks do not run on the main thread, so postValue is used; several posts
                // made before the main thread runs deliver only the last one.
                _connected.postValue(true)
                super.onAvailable(network)
            }

            override fun onLost(network: Network) {
                Logger.infoMessage("Network lost")
                _connected.postValue(false)
                super.onLost(network)
            }

            override fun onUnavailable() {
                Logger.infoMessage("Network unavailable")
                _connected.postValue(false)
                super.onUnavailable()
            }
        }
    /**
     * This guards register and unregister, because the platform rejects registering the same
     * callback twice or unregistering one that is not registered.
     */
    private var networkCallbackRegistered = false

    private val connectivityManager: android.net.ConnectivityManager?
        get() {
            return this.connectivityManagerDelegate.value
        }

    private fun checkConnection(): Boolean {
        val connectivityManager: android.net.ConnectivityManager? = connectivityManager
        var result = false
        if (connectivityManager != null) {
            connectivityManager.activeNetwork?.let { activeNetwork ->
                connectivityManager.getNetworkCapabilities(activeNetwork)?.apply {
                    // Any listed transport counts as connected, so the branch order does not
                    // change the result; no active network, no capabilities, or none of these
                    // transports gives false.
                    result = when {
                        hasTransport(TRANSPORT_VPN) -> true
                        hasTransport(TRANSPORT_WIFI) -> true
                        hasTransport(TRANSPORT_CELLULAR) -> true
                        hasTransport(TRANSPORT_BLUETOOTH) -> true
                        hasTransport(TRANSPORT_LOWPAN) -> true
                        hasTransport(TRANSPORT_WIFI_AWARE) -> true
                        hasTransport(TRANSPORT_ETHERNET) -> true
                        else -> false
                    }
                }
            }
        }
        return result
    }

    private fun initialise() {
        val connected = checkConnection()
        // LiveData.setValue is allowed only on the main thread, so the background path posts
        // instead, and an isConnected call right after a background start may still see the old
        // value.
        if (Looper.getMainLooper()?.thread === Thread.currentThread()) {
            Logger.infoMessage("Connected from main thread (isConnected=$connected, network=${getInternetType()})")
            _connected.value = connected
        } else {
            Logger.infoMessage("Connected from background thread (isConnected=$connected, network=${getInternetType()})")
            _connected.postValue(connected)
        }
    }

    override fun getInternetType(): String {
        val networkCapabilities: NetworkCapabilities? = connectivityManager?.getNetworkCapabilities(
            connectivityManager?.activeNetwork
        )
        // Branch order decides the label: a network that has both Wi-Fi and VPN transports reports
        // "WI-FI", and no active network gives null capabilities and "No internet".
        return when {
            networkCapabilities == null -> "No internet"
            networkCapabilities.hasTransport(TRANSPORT_ETHERNET) -> "Ethernet"
            networkCapabilities.hasTransport(TRANSPORT_WIFI) -> "WI-FI"
            networkCapabilities.hasTransport(TRANSPORT_CELLULAR) -> "Cellular"
            networkCapabilities.hasTransport(TRANSPORT_BLUETOOTH) -> "Bluetooth"
            networkCapabilities.hasTransport(TRANSPORT_LOWPAN) -> "LoWPAN"
            networkCapabilities.hasTransport(TRANSPORT_VPN) -> "VPN"
            networkCapabilities.hasTransport(TRANSPORT_WIFI_AWARE) -> "WI-FI Aware"
            else -> "Other"
        }
    }

    override fun getState(): LiveData<Boolean> {
        return _connected
    }

    override fun isConnected(): Boolean {
        return _connected.value == true
    }

    override fun resume() {
        if (!networkCallbackRegistered) {
            // This also takes a fresh snapshot through initialise. With a null service the flag
            // never becomes true, so every resume repeats start.
            start()
        }
    }

    // ###   METHODS   ##########################################################
    override fun start() {
        Logger.infoMessage("Starting connectivity manager")
        // The snapshot gives the LiveData a value before any callback arrives.
        initialise()
        connectivityManager?.let {
            it.registerDefaultNetworkCallback(networkCallback)
            networkCallbackRegistered = true
            Logger.debugMessage("Registered network callback")
        }
    }

    /**
     * The last connection state is left as it was; the flag is reset only when the service is
     * available.
     */
    override fun stop() {
        Logger.infoMessage("Stopping connectivity manager")
        if (networkCallbackRegistered) {
            connectivityManager?.let {
                it.unregisterNetworkCallback(networkCallback)
                networkCallbackRegistered = false
                Logger.debugMessage("Unregistered network callback")
            }
        }
    }
}
