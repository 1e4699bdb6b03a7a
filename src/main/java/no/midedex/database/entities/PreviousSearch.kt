/*
 * Defines the Room row for a previous search, keyed by id, and a mapper that builds one from a
 * Title, stamping the current time as the search time. isExpired has no backing field, so it is
 * computed on each read rather than stored.
 */
package no.midedex.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Calendar
import no.midedex.api.models.title.Title
import no.midedex.api.models.title.TitleType

@Entity(tableName = "previous_search")
data class PreviousSearch(
    @PrimaryKey @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "time_searched_ms") val timeSearchedMs: Long,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "broadcasted_time") val broadcastedTime: Long? = null,
    @ColumnInfo(name = "production_year") val productionYear: Int? = null,
    @ColumnInfo(name = "image_pack_uri") val imagePackUri: String? = null,
    @ColumnInfo(name = "series_id") val seriesId: String? = null,
    @ColumnInfo(name = "logo_pack_href") val logoPackHref: String? = null,
    @ColumnInfo(name = "is_linear") val isLinear: Boolean = false,
    @ColumnInfo(name = "details_link") val detailsLink: String,
) {
    /**
     * Only linear rows with a broadcast time can expire; all other rows return false.
     */
    val isExpired: Boolean
        get() {
            if (isLinear && broadcastedTime != null) {
                val expiredDate = Calendar.getInstance()
                // The cutoff is seven calendar days before now, in the device's default time zone.
                expiredDate.add(Calendar.DATE, -7)

                val date = Calendar.getInstance()
                date.timeInMillis = broadcastedTime
                // A broadcast eight days ago falls before the cutoff and gives true; one six days
                // ago gives false.
                return date.before(expiredDate)
            }

            return false
        }
}

/**
 * The name prefers seriesName over name, isLinear is true only for TitleType.Linear, and the !!
 * throws if the Title has no details link.
 */
fun Title.toPreviousSearch() = PreviousSearch(
    id = this.id,
    timeSearchedMs = System.currentTimeMillis(),
    name = this.seriesName ?: this.name,
    broadcastedTime = this.broadcastedTime.time,
    productionYear = this.productionYear,
    imagePackUri = this.imagePackUri,
    seriesId = this.seriesId,
    logoPackHref = this.originChannel?._links?.logopack?.href,
    isLinear = (this.titleType == TitleType.Linear),
    detailsLink = this._links.details!!.href
)
