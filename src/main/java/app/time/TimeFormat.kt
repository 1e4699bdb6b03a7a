package app.time

import android.content.Context
import app.R

/**
 * Short label from hours and minutes; seconds are never shown. Hours 0 gives minutes only, minutes
 * 0 gives hours only, and otherwise both appear.
 */
data class TimeFormat(
    val hours: Int,
    val minutes: Int,
    val seconds: Int
) {

    fun describe(context: Context) =
        if (hours == 0)
            "$minutes${context.getString(R.string.min)}"
        else if (minutes == 0)
            "$hours${context.getString(R.string.hr)}"
        else
            "$hours${context.getString(R.string.hr)} $minutes${context.getString(R.string.min)}"
}
