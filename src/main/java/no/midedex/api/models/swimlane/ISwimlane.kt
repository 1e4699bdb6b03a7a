/*
 * Declares the read-only properties a swimlane exposes, including paging support and an optional
 * show-more threshold.
 */
package no.midedex.api.models.swimlane

import java.util.Date

interface ISwimlane {
    val id: String
    val name: String
    val type: SwimlaneType
    val style: SwimlaneStyle
    val lastUpdatedUtc: Date
    val link: String
    val supportsPaging: Boolean
    val minItemsForShowMore: Int?
}
