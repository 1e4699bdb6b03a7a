/*
 * Pair of float coordinates for a touch point, with value equality.
 */
package no.midedex.app.localplayer

data class TouchPosition(val x: Float, val y: Float)
