/*
 * Holds a broadcast program's parsed fields and converts them into a Program, in which only the
 * two broadcast times are mandatory.
 */
package no.midedex.api.dtoModels.common

import com.squareup.moshi.JsonClass
import java.util.Date
import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.dtoModels.card.DTOCard
import no.midedex.api.dtoModels.epg.DTOEpgGridAssetLinks
import no.midedex.api.models.epg.Program

@JsonClass(generateAdapter = true)
data class DTOProgram(
    val _links: DTOEpgGridAssetLinks?,
    val broadcastedTime: Date?,
    val broadcastedTimeEnd: Date?,
    val card: DTOCard?,
    val isExternalCatchup: Boolean?
) : DTOModel<Program>() {
    override val requiredProperties: Map<String, Any?> = mapOf(
        "broadcastedTime" to broadcastedTime,
        "broadcastedTimeEnd" to broadcastedTimeEnd
    )

    /**
     * Arguments are positional, so their order must match Program's constructor; _links, card and
     * isExternalCatchup may pass through as null.
     */
    override fun toValidResponse() = Program(
        _links?.response,
        broadcastedTime!!,
        broadcastedTimeEnd!!,
        card?.response,
        isExternalCatchup
    )
}
