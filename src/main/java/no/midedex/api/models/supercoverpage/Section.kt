/*
 * Models one page section with optional provider variants, a swimlane and three alternative series
 * fields.
 */
package no.midedex.api.models.supercoverpage

import no.midedex.api.models.swimlane.SwimlaneShallow

data class Section(
    val id: String,
    val extendedMetadata: ExtendedMetadata?,
    val providerVariants: ProviderVariants?,
    val sequentialSeries: StackedSeries?,
    val segmentSeries: StackedSeries?,
    val topicalitySeries: StackedSeries?,
    val swimlane: SwimlaneShallow?
) {
    /**
     * Returns the first non-null series in the order sequential, segment, topicality, or null when
     * all three are absent.
     */
    fun series(): StackedSeries? = sequentialSeries ?: segmentSeries ?: topicalitySeries
}
