package time

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/** A repeat interval of [seconds] seconds. */
class Interval(val seconds: Int) {
    fun duration(): Duration = seconds.seconds
}
