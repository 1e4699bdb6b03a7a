/*
 * Command to seek on-demand playback to an absolute position.
 */
package player

import app.time.Seconds

data class VodSeek(val destination: Seconds) : PlayerCommand()
