/*
 * Adds shorthands that wrap raw numbers in the time types. The delay overloads convert Seconds or
 * Minutes to Milliseconds before suspending.
 */
package no.midedex.utils

import kotlinx.coroutines.delay

fun Int.asMinutes(): Minutes = Minutes(this)

fun Long.asMinutes(): Minutes = Minutes(this)

fun Int.asSeconds(): Seconds = Seconds(this)

fun Long.asSeconds(): Seconds = Seconds(this)

fun Double.asSeconds(): Seconds = Seconds(this)

fun Int.asMillis(): Milliseconds = Milliseconds(this)

fun Long.asMillis(): Milliseconds = Milliseconds(this)

fun Int.asEpochSeconds(): EpochSeconds = EpochSeconds(this)

fun Long.asEpochSeconds(): EpochSeconds = EpochSeconds(this)

fun Long.asEpochMillis(): EpochMilliseconds = EpochMilliseconds(this)

suspend fun delay(delay: Milliseconds) {
  // The argument here is a Long, so this call resolves to the coroutines delay and does not
  // recurse into these overloads.
  return delay(delay.value)
}

suspend fun delay(delay: Seconds) {
  return delay(delay.toMillis())
}

suspend fun delay(delay: Minutes) {
  return delay(delay.toMillis())
}
