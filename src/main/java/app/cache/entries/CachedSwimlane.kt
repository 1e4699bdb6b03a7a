package app.cache.entries

import java.util.Date
import no.midedex.api.models.swimlane.SwimlaneStyle
import no.midedex.api.models.swimlane.SwimlaneType

/**
 * A cached version of a swimlane
 */
data class CachedSwimlane(
    val id: String,
    val name: String,
    val type: SwimlaneType,
    val style: SwimlaneStyle,
    val lastUpdatedUtc: Date,
    val link: String,
    val notAfter: Date?
)
