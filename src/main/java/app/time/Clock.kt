package app.time

/** The device's wall-clock time. */
open class Clock : AlarmScheduler {
    override fun now(): EpochMillis = EpochMillis(System.currentTimeMillis())

    fun nowMillis(): EpochMillis = now()
}
