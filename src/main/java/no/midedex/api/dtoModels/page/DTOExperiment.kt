/*
 * Holds an experiment's id and variant, both non-null by type, and copies them unchanged into an
 * Experiment in id, variant order.
 */
package no.midedex.api.dtoModels.page

import com.squareup.moshi.JsonClass
import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.models.page.Experiment

@JsonClass(generateAdapter = true)
data class DTOExperiment(
    val id: String,
    val variant: String,
) : DTOModel<Experiment>() {

    override val requiredProperties: Map<String, String?> = mapOf(
        Pair("id", id),
        Pair("variant", variant)
    )

    override fun toValidResponse(): Experiment {
        return Experiment(
            id,
            variant
        )
    }
}
