/*
 * Command to move playback by an interval relative to the current position.
 */
package player

import app.time.Seconds

data class Skip(val interval: Seconds) : PlayerCommand()
