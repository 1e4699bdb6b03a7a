/*
 * Holds one swimlane's id, name, type, style, link and last-update time as an immutable value with
 * data-class equality.
 */
package no.midedex.database.entities

import java.util.Date
import no.midedex.api.models.swimlane.SwimlaneStyle
import no.midedex.api.models.swimlane.SwimlaneType

data class CachedSwimlane(
    val id: String,
    val name: String,
    val type: SwimlaneType,
    val style: SwimlaneStyle,
    val lastUpdatedUtc: Date,
    val link: String

)
