/*
 * Wraps an optional package name and maps it unchanged to Package. Nothing is required, so a null
 * name passes through.
 */
package no.midedex.api.dto_models.customer

import com.squareup.moshi.JsonClass
import no.midedex.api.dto_models.DTOModel
import no.midedex.api.models.customer.Package

@JsonClass(generateAdapter = true)
data class DTOPackage (
    val name: String?,
): DTOModel<Package>() {
    override val requiredProperties: Map<String, Any?> = emptyMap()

    override fun toValidResponse(): Package {
        return Package(
            name = name,
        )
    }
}
