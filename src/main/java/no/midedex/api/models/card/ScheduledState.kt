/*
 * Time-windowed state; the window dates and the state value may all be null.
 */
package no.midedex.api.models.card

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class ScheduledState(
    override val from: Date?,
    override val to: Date?,
    val value: BehaviorState?
) : ISchedule
