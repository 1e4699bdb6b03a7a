/*
 * Gives every swimlane field a default, so a CachedSwimlane can be made by setting only some
 * fields and calling build.
 */
package no.midedex.database.entities

import java.util.Date
import no.midedex.api.models.swimlane.SwimlaneStyle
import no.midedex.api.models.swimlane.SwimlaneType

data class CachedSwimlaneBuilder(
    val id: String = "",
    val name: String = "",
    val style: SwimlaneStyle = SwimlaneStyle.STANDARD,
    val type: SwimlaneType = SwimlaneType.DEFAULT,
    val lastUpdatedUtc: Date = Date(),
    val link: String = ""
){
    /**
     * Copies each field across by name; lastUpdatedUtc defaults to when this builder was
     * constructed, not when build runs.
     */
    fun build() = CachedSwimlane(
        id = id,
        name = name,
        type = type,
        style = style,
        lastUpdatedUtc = lastUpdatedUtc,
        link = link
    )
}
