package no.midedex.api.dto_models.swimlane

import com.squareup.moshi.JsonClass
import no.midedex.api.dto_models.DTOModel
import no.midedex.api.dto_models.InvalidDTOModel
import no.midedex.api.models.swimlane.SwimlaneShallow
import no.midedex.api.models.swimlane.SwimlaneStyle
import no.midedex.api.models.swimlane.SwimlaneType
import java.util.Date

@JsonClass(generateAdapter = true)
public data class DTOSwimlaneShallow(

    public val id: String?,

    public val name: String?,

    public val type: String?,

    public val style: String?,

    public val lastUpdatedUtc: Date?,

    public val link: String?

    ) : DTOModel<SwimlaneShallow>() {

    /**
     * Lists all six properties under their JSON names, including any that are null.
     */
    override val requiredProperties: Map<String, Any?> = mapOf(
            "id" to id,
            "name" to name,
            "type" to type,
            "style" to style,
            "lastUpdatedUtc" to lastUpdatedUtc,
        "link" to link,
    )

    /**
     * Every field is force-unwrapped, so a null throws NullPointerException. An unknown type
     * throws InvalidDTOModel, but a style that SwimlaneStyle.parse does not recognise falls back
     * to STANDARD.
     */
    override fun toValidResponse(): SwimlaneShallow = SwimlaneShallow(
        type = SwimlaneType.parse(type!!)
                ?: throw InvalidDTOModel(
                        "Discovered unknown swimlane type '$type'. " +
                        "We don't know how to treat this, so we can't display it to the user."
                ),
        style = SwimlaneStyle.parse(style!!) ?: SwimlaneStyle.STANDARD,
        id = id!!,
        name = name!!,
        lastUpdatedUtc = lastUpdatedUtc!!,
        link = link!!,
    )
}
