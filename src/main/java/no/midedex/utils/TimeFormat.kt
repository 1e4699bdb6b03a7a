/*
 * Splits a duration into hours, minutes and seconds and renders it as a zero-padded clock, a short
 * localized duration or a pluralized phrase. The Minutes constructor leaves seconds at 0, and
 * Milliseconds goes through Seconds.
 */
package no.midedex.utils

import android.content.Context
import no.midedex.common_utils.R

data class TimeFormat(val hours: Int, val minutes: Int, val seconds: Int = 0) {

  constructor(minutes: Minutes) : this(minutes.intValue / 60, minutes.intValue % 60)
  /**
   * For example, 3725 seconds becomes 1 hour, 2 minutes and 5 seconds.
   */
  constructor(seconds: Seconds) : this(
          seconds.intValue / 3600,
          seconds.intValue % 3600 / 60,
          seconds.intValue % 60
  )

  constructor(milliseconds: Milliseconds) : this(milliseconds.toSeconds())

  fun asClock(showSeconds: Boolean = true): String {
    return if (showSeconds) {
      "%02d:%02d:%02d".format(hours, minutes, seconds)
    } else {
      "%02d:%02d".format(hours, minutes)
    }
  }

  fun asDuration(context: Context): String {
    return when {
      // When hours is 0, only minutes are shown, even when minutes is also 0, so a zero duration
      // prints as 0 with the minute suffix.
      hours == 0 -> "$minutes${context.getString(R.string.minute_short)}"
      minutes == 0 -> "$hours${context.getString(R.string.hour_short)}"
      else -> "$hours${context.getString(R.string.hour_short)} $minutes${context.getString(R.string.minute_short)}"
    }
  }

  fun asHumanReadable(context: Context): String {

    val res = context.resources
    val minutesString = res.getQuantityString(R.plurals.minutes, minutes, minutes)
    val hoursString = res.getQuantityString(R.plurals.hours, hours, hours)

    return when {
      // An empty string results when hours and minutes are both zero, and seconds are ignored.
      hours == 0 && minutes == 0 -> ""
      hours != 0 && minutes != 0 -> "$hoursString ${context.getString(R.string.and)} $minutesString"
      hours != 0 && minutes == 0 -> hoursString
      else -> minutesString
    }
  }
}
