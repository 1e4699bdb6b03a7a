/*
 * Holds the two optional JSON fields of play info, with a Moshi-generated adapter, and turns them
 * into a PlayInfo once both are present.
 */
package no.midedex.api.dto_models.title

import com.squareup.moshi.JsonClass

import no.midedex.api.dto_models.DTOModel
import no.midedex.api.models.StreamingFormat
import no.midedex.api.models.title.PlayInfo

@JsonClass(generateAdapter = true)
data class DTOPlayInfo(
    val format: StreamingFormat?,
    val playUri: String?,
) : DTOModel<PlayInfo>() {
    override val requiredProperties: Map<String, Any?> =
        mapOf(
            "format" to format,
            "playUri" to playUri,
        )

    /**
     * Each !! throws if its field is null.
     */
    override fun toValidResponse() =
        PlayInfo(
            format = format!!,
            playUri = playUri!!,
        )
}
