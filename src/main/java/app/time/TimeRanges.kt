package app.time

object TimeRanges {
    /** One day ahead. */
    @JvmField
    val TOMORROW = Days(1)
}
