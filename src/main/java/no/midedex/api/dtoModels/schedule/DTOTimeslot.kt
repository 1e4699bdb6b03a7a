/*
 * Holds one parsed timeslot and converts it to a Timeslot, which needs cards and label while
 * isLiveNow may stay null.
 */
package no.midedex.api.dtoModels.schedule

import com.squareup.moshi.JsonClass
import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.dtoModels.card.DTOCard
import no.midedex.api.models.schedule.Timeslot

@JsonClass(generateAdapter = true)
public data class DTOTimeslot(
    public val cards: List<DTOCard>?,
    public val isLiveNow: Boolean?,
    public val label: String?,
) : DTOModel<Timeslot>() {

    override val requiredProperties: Map<String, Any?> = mapOf(
        "cards" to cards,
        "label" to label,
    )

    /**
     * Throws NullPointerException if cards or label is null. Cards whose response is null are
     * dropped, so the list can end up empty.
     */
    override fun toValidResponse(): Timeslot {
        return Timeslot(
            cards = cards!!.mapNotNull { it.response },
            isLiveNow = isLiveNow,
            label = label!!
        )
    }
}
