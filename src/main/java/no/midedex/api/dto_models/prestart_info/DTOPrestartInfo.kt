/*
 * Carries the prestart JSON fields, all nullable, and maps them to a PrestartInfo.
 */
package no.midedex.api.dto_models.prestart_info

import com.squareup.moshi.JsonClass
import no.midedex.api.dto_models.DTOModel
import no.midedex.api.models.PrestartInfo

@JsonClass(generateAdapter = true)
class DTOPrestartInfo(
    val minSupportedVersion: String?,
    val minSupportedMessage: String?,
    val messageTitle: String?,
) : DTOModel<PrestartInfo>() {

    override val requiredProperties = mapOf(
        "minSupportedMessage" to minSupportedMessage,
        "messageTitle" to messageTitle,
    )

    /**
     * Both !! casts throw a NullPointerException if the message or title is null, while
     * minSupportedVersion is passed on unchanged and may stay null.
     */
    override fun toValidResponse(): PrestartInfo = PrestartInfo(
        minSupportedVersion, minSupportedMessage!!, messageTitle!!
    )
}
