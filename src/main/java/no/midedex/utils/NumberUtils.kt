/*
 * Counts the decimal digits of a Long using log10, and gives 1 for zero.
 */
package no.midedex.utils

import kotlin.math.abs
import kotlin.math.log10

fun Long.noDigits(): Int {
  if (this == 0L) return 1
  return 1 + log10(abs(this.toDouble())).toInt()
}
