package app.time

/** Source of the current wall-clock time. */
interface AlarmScheduler {
    fun now(): EpochMillis
}
