/*
 * Contract shared by the live and fixed-answer connectivity managers: the state as a Boolean or as
 * LiveData, a network-type label, and start, stop and resume hooks.
 */
package no.midedex.api.connectivity

import androidx.lifecycle.LiveData

interface IConnectivityManager {
    fun getInternetType() : String
    fun getState() : LiveData<Boolean>
    fun isConnected() : Boolean
    fun resume()
    fun start()
    fun stop()
}
