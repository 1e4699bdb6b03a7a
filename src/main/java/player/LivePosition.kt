/*
 * Holds a live playback point: window index, shutdown time and position.
 */
package player

import app.time.EpochMillis

data class LivePosition(val windowIndex: Int, val shutdownTime: EpochMillis, val position: Long)
