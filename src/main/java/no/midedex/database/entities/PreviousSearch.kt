package no.midedex.database.entities

import java.util.Calendar

data class PreviousSearch(
    val id: String,
    val timeSearchedMs: Long,
    val name: String,
    val broadcastedTime: Long?,
    val productionYear: Int?,
    val imagePackUri: String?,
    val seriesId: String?,
    val logoPackHref: String?,
    val isLinear: Boolean,
    val detailsLink: String
) {
    val isExpired: Boolean
        get() {
            // Only linear searches with a broadcast time can expire; all others never do.
            if (isLinear && broadcastedTime != null) {
                val expiredDate = Calendar.getInstance()
                // Expired means broadcast strictly before seven days ago, counted in the default
                // time zone.
                expiredDate.add(Calendar.DATE, -7)

                val date = Calendar.getInstance()
                date.timeInMillis = broadcastedTime
                return date.before(expiredDate)
            }

            return false
        }
}
