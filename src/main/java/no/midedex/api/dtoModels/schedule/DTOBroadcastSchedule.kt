/*
 * Holds the parsed broadcast schedule payload and builds a BroadcastSchedule from it, keeping each
 * list null when absent and dropping entries whose response is null.
 */
package no.midedex.api.dtoModels.schedule

import com.squareup.moshi.JsonClass
import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.models.schedule.BroadcastSchedule

@JsonClass(generateAdapter = true)
public data class DTOBroadcastSchedule(
    public val schedules: List<DTOSchedule>?,
    public val timeslots: List<DTOTimeslot>?,
) : DTOModel<BroadcastSchedule>() {

    /**
     * No field is listed because toValidResponse unwraps nothing with !!.
     */
    override val requiredProperties: Map<String, Any?> = mapOf()

    override fun toValidResponse(): BroadcastSchedule {
        return BroadcastSchedule(
            schedules = schedules?.mapNotNull { it.response },
            timeslots = timeslots?.mapNotNull { it.response }
        )
    }
}
