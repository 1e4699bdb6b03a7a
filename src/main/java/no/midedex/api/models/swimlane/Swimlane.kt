/*
 * Holds one swimlane row with its assets, trimming the visible list to the show-more threshold
 * when paging is supported.
 */
package no.midedex.api.models.swimlane

import java.util.Date

import no.midedex.api.models.SwimlaneRow

data class Swimlane(
    override val id: String,
    override val name: String,
    override val type: SwimlaneType,
    val style: SwimlaneStyle,
    val lastUpdatedUtc: Date,
    val link: String,
    val supportsPaging: Boolean,
    val minItemsForShowMore: Int?,
    val assets: List<SwimlaneAsset>
) : SwimlaneRow {
    /**
     * With paging on and a threshold of 3, five assets give the first three; without paging or a
     * threshold, all are returned.
     */
    fun assets(): List<SwimlaneAsset> {
        return if (minItemsForShowMore != null && supportsPaging) {
            assets.take(minItemsForShowMore)
        } else {
            assets
        }
    }

    /**
     * Searches the full list rather than the trimmed one, turning the not-found result -1 into
     * null.
     */
    override fun indexOf(asset: SwimlaneAsset): Int? = assets.indexOf(asset).takeIf { it != -1 }

    fun showMoreButton(): Boolean = supportsPaging && assets.hasMoreItemsThan(minItemsForShowMore)
}
