package app.time

/** A number of calendar days. */
data class Days(val day: Int)
