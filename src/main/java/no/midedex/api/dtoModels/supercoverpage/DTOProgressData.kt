package no.midedex.api.dtoModels.supercoverpage

import com.squareup.moshi.JsonClass
import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.models.supercoverpage.ProgressData

/**
 * Object specifying details about progress of program
 * @property progressLabel The text displayed when displaying progressRatio
 * @property progressRatio The amount of progress through the current program
 */
@JsonClass(generateAdapter = true)
data class DTOProgressData(
    val progressLabel: String?,
    val progressRatio: Double?,
) : DTOModel<ProgressData>() {
    /**
     * Only progressRatio is listed as required; progressLabel may stay null.
     */
    override val requiredProperties: Map<String, Double?> = mapOf(
        "progressRatio" to progressRatio,
    )

    /**
     * progressRatio is unwrapped with !!, so calling this while it is null throws.
     */
    override fun toValidResponse(): ProgressData =
        ProgressData(
            progressLabel = progressLabel,
            progressRatio = progressRatio!!,
        )
}
