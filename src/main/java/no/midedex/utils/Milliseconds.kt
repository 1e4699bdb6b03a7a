/*
 * Wraps a millisecond count. Converting to seconds uses integer division, so 1999 ms becomes 1 s,
 * and minutes are derived through seconds.
 */
package no.midedex.utils

data class Milliseconds(val value: Long) {
  constructor(value: Int) : this(value.toLong())

  fun toSeconds(): Seconds {
    return Seconds(value / 1000)
  }

  fun toMinutes(): Minutes {
    return toSeconds().toMinutes()
  }

  operator fun minus(y: Milliseconds): Milliseconds {
    return Milliseconds(this.value - y.value)
  }

  operator fun plus(y: Milliseconds): Milliseconds {
    return Milliseconds(this.value + y.value)
  }

  fun format(): TimeFormat {
    return TimeFormat(this)
  }
}
