/*
 * Holds a stream's format and play URI as parsed, both nullable, and converts them into a
 * PlayInfo.
 */
package no.midedex.api.dtoModels.common

import com.squareup.moshi.JsonClass
import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.models.StreamingFormat
import no.midedex.api.models.common.PlayInfo

@JsonClass(generateAdapter = true)
data class DTOPlayInfo(
    val format: StreamingFormat?,
    val playUri: String?
) : DTOModel<PlayInfo>() {
    override val requiredProperties: Map<String, Any?> = mapOf(
        "format" to format,
        "playUri" to playUri
    )

    /**
     * Each !! throws if its field is null; requiredProperties lists the same two fields.
     */
    override fun toValidResponse() = PlayInfo(
        format = format!!,
        playUri = playUri!!
    )
}
