/*
 * Holds a labelled date range read from JSON and turns it into LinearData. Only the two dates are
 * listed as required, so a missing label still gives a valid result.
 */
package no.midedex.api.dtoModels.supercoverpage

import com.squareup.moshi.JsonClass

import java.util.Date

import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.models.supercoverpage.LinearData

@JsonClass(generateAdapter = true)
data class DTOLinearData(
    val label: String?,
    val linearEnd: Date?,
    val linearStart: Date?
): DTOModel<LinearData>() {
    override val requiredProperties: Map<String, Date?> = mapOf(
        "linearEnd" to linearEnd,
        "linearStart" to linearStart
    )

    /**
     * The !! asserts throw NullPointerException if either date is null, so this must only run once
     * both dates are known to be present.
     */
    override fun toValidResponse() = LinearData(
        label = label,
        linearEnd = linearEnd!!,
        linearStart = linearStart!!
    )
}
