package app.time

/** Suspends for the given time. */
suspend fun delay(delay: Milliseconds) = kotlinx.coroutines.delay(delay.millis)

suspend fun delay(delay: Seconds) = delay(delay.toMilliseconds())
