package app.compose

import app.time.AlarmScheduler

/** Hands one clock to the composables and collectors below it. */
class ClockHolder(@JvmField val clock: AlarmScheduler)
