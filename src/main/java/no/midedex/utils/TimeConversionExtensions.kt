/*
 * Deprecated conversions between seconds and milliseconds on bare numbers. Dividing truncates, so
 * 1500 becomes 1, while multiplying scales by 1000.
 */
package no.midedex.utils

@Deprecated(message = "Use Milliseconds, Seconds and Minutes classes to represent time")
fun Long.toSeconds(): Long {
  return this / 1000
}

@Deprecated(message = "Use Milliseconds, Seconds and Minutes classes to represent time")
fun Int.secondsToMillis(): Int {
  return this * 1000
}

@Deprecated(message = "Use Milliseconds, Seconds and Minutes classes to represent time")
fun Long.secondsToMillis(): Long {
  return this * 1000
}
