/*
 * Holds a scheduled text entry read from JSON, with all fields nullable, and converts it to
 * ScheduledText.
 */
package no.midedex.api.dtoModels.card

import com.squareup.moshi.JsonClass
import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.models.card.ScheduledText
import java.util.Date

@JsonClass(generateAdapter = true)
data class DTOScheduledText(
    val from: Date?,
    val to: Date?,
    val value: String?,
) : DTOModel<ScheduledText>() {
    override val requiredProperties: Map<String, String?> = mapOf(
        "value" to value,
    )

    /**
     * Passes all three fields through unchanged, with no null assertion on value, so a null value
     * reaches ScheduledText.
     */
    override fun toValidResponse(): ScheduledText {
        return ScheduledText(
            from = from,
            to = to,
            value = value,
        )
    }
}
