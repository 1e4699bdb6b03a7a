/*
 * Holds a display name and a schedule link as read from JSON and copies both, nulls included, into
 * TargetPageShallow. The empty requiredProperties map names no field that must be present.
 */
package no.midedex.api.dtoModels.page

import com.squareup.moshi.JsonClass

import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.models.page.TargetPageShallow

@JsonClass(generateAdapter = true)
data class DTOTargetPageShallow(
    val displayName: String?,
    val scheduleLink: String?
) : DTOModel<TargetPageShallow>() {
    override val requiredProperties: Map<String, Any?> = emptyMap()

    override fun toValidResponse(): TargetPageShallow {
        return TargetPageShallow(
            displayName = displayName,
            scheduleLink = scheduleLink
        )
    }
}
