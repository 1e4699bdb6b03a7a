/*
 * A player command that seeks live playback to an epoch-seconds destination.
 */
package player

import app.time.EpochSeconds

data class LiveSeek(val destination: EpochSeconds) : PlayerCommand()
