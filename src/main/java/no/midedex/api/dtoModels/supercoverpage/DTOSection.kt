/*
 * Holds one section of a super cover page as parsed from JSON, with every field nullable, and
 * converts it into a Section through toValidResponse. Conversion needs an id and at least one of
 * six content parts, and each part that is present is converted through its own response.
 */
package no.midedex.api.dtoModels.supercoverpage

import com.squareup.moshi.JsonClass
import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.dtoModels.swimlane.DTOSwimlaneShallow
import no.midedex.api.models.supercoverpage.Section

@JsonClass(generateAdapter = true)
data class DTOSection(
    val id: String?,
    val extendedMetadata: DTOExtendedMetadata?,
    val providerVariants: DTOProviderVariants?,
    val sequentialSeries: DTOStackedSeries?,
    val segmentSeries: DTOStackedSeries?,
    val topicalitySeries: DTOStackedSeries?,
    val swimlane: DTOSwimlaneShallow?,
) : DTOModel<Section>() {

    /**
     * Lists all seven properties, including the six content parts that toValidResponse treats as
     * individually optional.
     */
    override val requiredProperties: Map<String, Any?> = listOf(
        "id" to id,
        "extendedMetadata" to extendedMetadata,
        "providerVariants" to providerVariants,
        "sequentialSeries" to sequentialSeries,
        "segmentSeries" to segmentSeries,
        "topicalitySeries" to topicalitySeries,
        "swimlane" to swimlane
    ).toMap()

    /**
     * True only when all six content parts are null; the id is not part of this check.
     */
    private fun isNotValid(): Boolean {
        return extendedMetadata == null && providerVariants == null && swimlane == null && sequentialSeries == null && segmentSeries == null && topicalitySeries == null
    }


    override fun toValidResponse(): Section {
        // The Section is built before the content check, so a null id fails here with a
        // NullPointerException from !! before isNotValid runs.
        val section = Section(
            id = id!!,
            extendedMetadata = extendedMetadata?.response,
            providerVariants = providerVariants?.response,
            sequentialSeries = sequentialSeries?.response,
            segmentSeries = segmentSeries?.response,
            topicalitySeries = topicalitySeries?.response,
            swimlane = swimlane?.response
        )
        // At least one of the content parts has to be present
        if (isNotValid()) {
            throw NullPointerException("Both providerVariants, swimlane, extendedMetadata, sequentialSeries, segmentSeries and topicalitySeries cannot be null")
        }
        return section
    }
}
