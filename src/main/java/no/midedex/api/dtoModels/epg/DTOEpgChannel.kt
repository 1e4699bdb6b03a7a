/*
 * Carries a channel id and its program list from JSON and converts them into an EpgTvChannel.
 */
package no.midedex.api.dtoModels.epg

import com.squareup.moshi.JsonClass
import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.dtoModels.common.DTOProgram
import no.midedex.api.models.epg.EpgTvChannel

@JsonClass(generateAdapter = true)
data class DTOEpgChannel(
    val id: Int?,
    val programs: List<DTOProgram>?,
) : DTOModel<EpgTvChannel>() {
    override val requiredProperties: Map<String, Any?> =
        mapOf(
            "id" to id,
            "programs" to programs,
        )

    override fun toValidResponse(): EpgTvChannel {
        return EpgTvChannel(
            id = id!!,
            programs = programs!!.mapNotNull {
                it.response
            },
        )
    }
}
