/*
 * Holds a seek-to position as read from JSON and converts it into a SeekToPosition only when all
 * five fields are present.
 */
package no.midedex.api.dtoModels.interactionspoints

import com.squareup.moshi.JsonClass

import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.models.interactionspoints.SeekToPosition

@JsonClass(generateAdapter = true)
data class DTOSeekToPosition(
        val autoSkipInBingeMode: Boolean?,
        val endOffset: Int?,
        val label: String?,
        val skipTo: Int?,
        val startOffset: Int?,
) : DTOModel<SeekToPosition>() {

    // Properties that must be present for the response to be valid.
    override val requiredProperties: Map<String, Any?> = mapOf(
            Pair("autoSkipInBingeMode", autoSkipInBingeMode),
            Pair("endOffset", endOffset),
            Pair("label", label),
            Pair("skipTo", skipTo),
            Pair("startOffset", startOffset),
    )

    /**
     * Every field is unwrapped with !!, so any missing value throws a NullPointerException. The
     * numbers are copied as they are, with no check that startOffset comes before endOffset.
     */
    override fun toValidResponse(): SeekToPosition = SeekToPosition(
            autoSkipInBingeMode = autoSkipInBingeMode!!,
            endOffset = endOffset!!,
            label = label!!,
            skipTo = skipTo!!,
            startOffset = startOffset!!,
    )
}
