package no.midedex.api.dtoModels.prestartInfo

import com.squareup.moshi.JsonClass

import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.models.PrestartInfo

@JsonClass(generateAdapter = true)
data class DTOPrestartInfo(
    val minSupportedVersion: String?,
    val minSupportedMessage: String?,
    val messageTitle: String?
) : DTOModel<PrestartInfo>() {
    /**
     * Lists the two fields that toValidResponse asserts are non-null. minSupportedVersion is left
     * out and may stay null. The values are captured when the object is built.
     */
    override val requiredProperties: Map<String, String?> = mapOf(
        "minSupportedMessage" to minSupportedMessage,
        "messageTitle" to messageTitle
    )

    /**
     * The !! operators throw a NullPointerException if either listed field is null.
     */
    override fun toValidResponse(): PrestartInfo {
        return PrestartInfo(
            minSupportedVersion = minSupportedVersion,
            minSupportedMessage = minSupportedMessage!!,
            messageTitle = messageTitle!!
        )
    }
}
