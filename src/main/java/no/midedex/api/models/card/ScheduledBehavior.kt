/*
 * Time-windowed behavior target; the target is required, while both window dates are optional.
 */
package no.midedex.api.models.card

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class ScheduledBehavior(
    override val from: Date?,
    override val to: Date?,
    val target: BehaviorTarget
): ISchedule
