/*
 * Pairs a behavior target with an optional from/to date window. target is the only required
 * property and the only one toValidResponse unwraps, so a null target throws there while null
 * dates pass through.
 */
package no.midedex.api.dtoModels.card

import com.squareup.moshi.JsonClass
import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.models.card.BehaviorTarget
import no.midedex.api.models.card.ScheduledBehavior
import java.util.Date

@JsonClass(generateAdapter = true)
data class DTOScheduledBehavior(
    val from: Date?,
    val to: Date?,
    val target: BehaviorTarget?,
) : DTOModel<ScheduledBehavior>() {
    override val requiredProperties: Map<String, BehaviorTarget?> = mapOf(
        "target" to target
    )

    override fun toValidResponse(): ScheduledBehavior {
        return ScheduledBehavior(
            from = from,
            to = to,
            target = target!!
        )
    }
}
