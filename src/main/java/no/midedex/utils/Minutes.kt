/*
 * Wraps a minute count. toMillis multiplies by 60000, so 2 minutes gives 120000 ms.
 */
package no.midedex.utils

data class Minutes(val value: Long) {

  constructor (value: Int) : this(value.toLong())

  val intValue = value.toInt()

  fun toMillis(): Milliseconds {
    return Milliseconds(value * 60 * 1000)
  }

  fun toSeconds(): Seconds {
    return Seconds(value * 60)
  }

  fun format(): TimeFormat {
    return TimeFormat(this)
  }
}
