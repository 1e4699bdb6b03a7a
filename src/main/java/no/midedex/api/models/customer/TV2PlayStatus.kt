/*
 * Pairs each API status string with a string resource id for display. toString returns the API
 * string, and parse maps a string back to a constant.
 */
package no.midedex.api.models.customer

import no.midedex.api.R

enum class TV2PlayStatus(
  val apiStatus: String,
  val displayStatus: Int,
) {
  UNKNOWN("Unknown", R.string.unknown),

  DEACTIVATED("Deactivated", R.string.deactivated),

  NEEDS_TO_SET_PASSWORD("NeedsToSetPassword", R.string.password_not_set),

  NEEDS_CONNECTION("NeedsConnection", R.string.needs_connection),

  NEEDS_TO_CANCEL_TV2_PLAY_SUBSCRIPTION("NeedsToCancelTv2PlaySubscription",
      R.string.needs_to_cancel_tv2_play_subscription),

  CONNECTED("Connected", R.string.connected),

  COMPLETED("Completed", R.string.completed);

  override fun toString(): String = apiStatus

  companion object {
    /**
     * The match is exact and case-sensitive, and no fallback is used: "connected" returns null,
     * not CONNECTED or UNKNOWN.
     */
    fun parse(apiStatus: String): TV2PlayStatus? {
      return TV2PlayStatus.values().firstOrNull { it.apiStatus == apiStatus }
    }
  }

}
