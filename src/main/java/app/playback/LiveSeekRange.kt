/*
 * Holds the start and end timestamps, in Seconds, of a live seek range.
 */
package app.playback

import app.time.Seconds

data class LiveSeekRange(val startTimestamp: Seconds, val endTimestamp: Seconds)
