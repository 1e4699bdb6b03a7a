/*
 * Callback interface with one method for a successful activation and one for a failed activation.
 */
package no.midedex.wss

public interface HBOMaxActivationListener {
    fun onHBOMaxActivated()
    fun onHboMaxActivationFailed()
}
