/*
 * Models a broadcast window and reads the current time to report whether it is live, how far it
 * has progressed with a remaining-time label, and the start-over point.
 */
package no.midedex.api.models.supercoverpage

import app.time.AlarmScheduler
import app.time.Clock
import app.time.DateUtils2
import app.time.EpochMillis
import app.time.EpochSeconds
import app.time.Minutes
import app.time.Seconds
import java.util.Date

data class LinearData(
    val label: String?,
    val linearEnd: Date,
    val linearStart: Date
) {
    // Live only strictly between start and end
    val isLive: Boolean
        get() {
            val now = EpochMillis(System.currentTimeMillis()).toDate()
            return now.after(linearStart) && now.before(linearEnd)
        }

    fun ratio(): ProgressData {
        val now = System.currentTimeMillis()
        val start = linearStart.time
        val end = linearEnd.time
        val duration = end - start
        val remaining = end - now
        val remainingSeconds = Seconds(remaining / 1000)
        // Fraction elapsed: a 120-minute window with 90 minutes left gives (120-90)/120 = 0.25. It
        // is not clamped, so it is negative before start and above 1 after end.
        val ratio = (duration - remaining) / duration.toDouble()
        val remainingMinutes = remainingSeconds.seconds / 60
        // 90 minutes left gives hours 1 and minutes 30, so "1 time 30 min gjenstår"; if the
        // ONE_MINUTE check fails, the label is empty.
        val progressLabel = if (Minutes(remainingMinutes) >= DateUtils2.ONE_MINUTE) {
            val hours = remainingMinutes / 60
            val minutes = remainingMinutes % 60
            buildString {
                if (hours == 1L) append("$hours time ")
                if (hours > 1L) append("$hours timer ")
                if (minutes >= 1L) append("$minutes min ")
                append("gjenstår")
            }
        } else ""

        return ProgressData(
            progressLabel = progressLabel,
            progressRatio = ratio
        )
    }

    fun startOverSeconds(clock: AlarmScheduler = Clock()): EpochSeconds? {
        val linearStartStable = EpochMillis(linearStart)
        val currentTime = clock.now()
        // Returns the start in whole seconds only once the clock is past it, otherwise null.
        return if (currentTime > linearStartStable) EpochSeconds(linearStart.time / 1_000) else null
    }
}
