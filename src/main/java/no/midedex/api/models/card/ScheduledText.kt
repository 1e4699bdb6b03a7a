/*
 * Time-windowed text value; the dates and the text may each be null.
 */
package no.midedex.api.models.card

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class ScheduledText(
    override val from: Date?,
    override val to: Date?,
    val value: String?
) : ISchedule
