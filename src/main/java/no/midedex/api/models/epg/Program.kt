/*
 * Holds one broadcast slot between two Dates, with an optional card and links. Its methods derive
 * the following from those fields: a live check, a formatted time range, a length in seconds and
 * whether playback is external.
 */
package no.midedex.api.models.epg

import com.squareup.moshi.JsonClass

import app.time.AlarmScheduler
import app.time.Clock
import app.time.Seconds
import app.time.EpochMillis
import app.time.formatTime

import java.util.Date

import no.midedex.api.models.card.BehaviorTarget
import no.midedex.api.models.card.Card
import no.midedex.api.models.card.EpgGridAssetLinks
import no.midedex.api.models.card.behavior

@JsonClass(generateAdapter = true)
data class Program(
  val _links: EpgGridAssetLinks?,
  val broadcastedTime: Date,
  val broadcastedTimeEnd: Date,
  val card: Card?,
  val isExternalCatchup: Boolean?,
) {

  /**
   * Both bounds are exclusive, so a date exactly equal to the start or the end returns false.
   */
  fun broadcastAt(date: Date): Boolean {
    return date.after(broadcastedTime) && date.before(broadcastedTimeEnd)
  }

  fun broadcastRange(): String =
      "${broadcastedTime.formatTime()} - ${broadcastedTimeEnd.formatTime()}"

  /**
   * A null isExternalCatchup counts as false. Without a card, only the flag can make this true.
   */
  fun isExternal(clock: AlarmScheduler = Clock()): Boolean {
    return isExternalCatchup == true || card?.behavior(clock) == BehaviorTarget.PlayExternalAsset
  }

  /**
   * A 3600000 ms gap between end and start gives 3600 seconds.
   */
  fun duration(): Seconds {
    return (EpochMillis(broadcastedTimeEnd) - EpochMillis(broadcastedTime)).toSeconds()
  }

  /**
   * The current time comes from the given clock, so another AlarmScheduler can be passed in place
   * of a new Clock.
   */
  fun isLiveProgram(clock: AlarmScheduler = Clock()): Boolean = broadcastAt(clock.now().toDate())

}
