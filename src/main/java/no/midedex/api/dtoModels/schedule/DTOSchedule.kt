/*
 * Holds one parsed schedule day and converts it to a Schedule, in which only selected may stay
 * null.
 */
package no.midedex.api.dtoModels.schedule

import com.squareup.moshi.JsonClass
import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.dtoModels.links.DTOResourceLink
import no.midedex.api.models.schedule.Schedule

@JsonClass(generateAdapter = true)
public data class DTOSchedule(
    public val dateLabel: String?,
    public val dateUtc: String?,
    public val dayLabel: String?,
    public val link: DTOResourceLink?,
    public val selected: Boolean?,
) : DTOModel<Schedule>() {

    /**
     * Lists exactly the fields that toValidResponse unwraps with !!, keyed by their JSON names.
     */
    override val requiredProperties: Map<String, Any?> = mapOf(
        "dateLabel" to dateLabel,
        "dateUtc" to dateUtc,
        "dayLabel" to dayLabel,
        "link" to link,
    )

    /**
     * Throws NullPointerException if any required field is null, or if the link's own response is
     * null.
     */
    override fun toValidResponse(): Schedule {
        return Schedule(
            dateLabel = dateLabel!!,
            dateUtc = dateUtc!!,
            dayLabel = dayLabel!!,
            link = link!!.response!!,
            selected = selected
        )
    }
}
