/*
 * Pairs a label with its list of values as one metadata entry.
 */
package no.midedex.api.models.supercoverpage

data class DescriptiveMetadata(
    val label: String,
    val values: List<String>
)
