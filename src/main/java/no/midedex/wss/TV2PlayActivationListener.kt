/*
 * Callback, usable as a lambda, called when TV2 Play is activated.
 */
package no.midedex.wss

fun interface TV2PlayActivationListener {
    fun onTV2PlayActivated()
}
