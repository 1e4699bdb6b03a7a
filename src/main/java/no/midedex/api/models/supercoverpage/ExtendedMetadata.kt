/*
 * Groups a description entry with descriptive and technical metadata lists.
 */
package no.midedex.api.models.supercoverpage

data class ExtendedMetadata(
    val description: DescriptiveMetadata,
    val descriptiveMetadata: List<DescriptiveMetadata>,
    val technicalMetadata: List<DescriptiveMetadata>
)
