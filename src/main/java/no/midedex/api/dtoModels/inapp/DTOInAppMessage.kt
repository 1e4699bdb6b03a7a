/*
 * Holds an in-app message as read from JSON, nesting the banner and details DTOs, and converts it
 * into an InAppMessage.
 */
package no.midedex.api.dtoModels.inapp

import com.squareup.moshi.JsonClass
import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.models.common.Type
import no.midedex.api.models.inapp.InAppMessage
import java.util.Date

@JsonClass(generateAdapter = true)
data class DTOInAppMessage(
    val banner: DTOBanner?,
    val details: DTODetails?,
    val from: Date?,
    val id: String?,
    val isDismissable: Boolean?,
    val to: Date?,
    val type: Type?
) : DTOModel<InAppMessage>() {

    override val requiredProperties: Map<String, Any?> = mapOf(
        "banner" to banner,
        "from" to from,
        "id" to id,
        "to" to to,
        "type" to type
    )

    /**
     * banner must be present and yield a non-null response, or !! throws. details is optional, and
     * ?. maps a null details to null. Every other field is forced non-null.
     */
    override fun toValidResponse(): InAppMessage {
        return InAppMessage(
            banner = banner!!.response!!,
            details = details?.response,
            from = from!!,
            id = id!!,
            isDismissable = isDismissable!!,
            to = to!!,
            type = type!!
        )
    }
}
