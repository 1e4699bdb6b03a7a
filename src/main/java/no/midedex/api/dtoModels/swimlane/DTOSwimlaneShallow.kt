/*
 * Holds a swimlane summary as decoded from JSON and converts it to SwimlaneShallow. An unknown
 * type makes toValidResponse throw InvalidDTOModel. An unknown style falls back to
 * SwimlaneStyle.STANDARD, and a missing supportsPaging becomes false.
 */
package no.midedex.api.dtoModels.swimlane

import com.squareup.moshi.JsonClass
import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.dtoModels.InvalidDTOModel
import no.midedex.api.models.swimlane.SwimlaneShallow
import no.midedex.api.models.swimlane.SwimlaneStyle
import no.midedex.api.models.swimlane.SwimlaneType
import java.util.Date

@JsonClass(generateAdapter = true)
data class DTOSwimlaneShallow(
    val id: String?,
    val name: String?,
    val type: String?,
    val style: String?,
    val lastUpdatedUtc: Date?,
    val link: String?,
    val supportsPaging: Boolean? = null,
    val minItemsForShowMore: Int?,
) : DTOModel<SwimlaneShallow>() {
    /**
     * The two fields left out here are treated differently: supportsPaging gets a false default,
     * and minItemsForShowMore reaches SwimlaneShallow as is, null included. Each listed value is
     * dereferenced with !! in toValidResponse.
     */
    override val requiredProperties = mapOf(
        "id" to id,
        "name" to name,
        "type" to type,
        "style" to style,
        "lastUpdatedUtc" to lastUpdatedUtc,
        "link" to link,
    )

    // Type and style are resolved before the other required values are checked.
    override fun toValidResponse() = SwimlaneShallow(
        type = SwimlaneType.parse(this.type!!) ?: throw InvalidDTOModel("Discovered unknown swimlane type '" + this.type + "'. We don't know how to treat this, so we can't display it to the user."),
        style = SwimlaneStyle.parse(this.style!!) ?: SwimlaneStyle.STANDARD,
        id = this.id!!,
        name = this.name!!,
        lastUpdatedUtc = this.lastUpdatedUtc!!,
        link = this.link!!,
        supportsPaging = this.supportsPaging ?: false,
        minItemsForShowMore = this.minItemsForShowMore
    )
}
