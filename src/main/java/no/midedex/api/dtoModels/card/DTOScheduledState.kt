/*
 * Holds a scheduled behavior state as read from JSON, with every field nullable, and converts it
 * into a ScheduledState once value is known to be present.
 */
package no.midedex.api.dtoModels.card

import com.squareup.moshi.JsonClass
import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.models.card.BehaviorState
import no.midedex.api.models.card.ScheduledState
import java.util.Date

@JsonClass(generateAdapter = true)
data class DTOScheduledState(
    val from: Date?,
    val to: Date?,
    val value: BehaviorState?,
) : DTOModel<ScheduledState>() {
    override val requiredProperties: Map<String, BehaviorState?> = mapOf(
        "value" to value,
    )

    /**
     * Only value is asserted: value!! throws NullPointerException when it is null, while from and
     * to pass through even when null.
     */
    override fun toValidResponse(): ScheduledState {
        return ScheduledState(
            from = from,
            to = to,
            value = value!!,
        )
    }
}
