/*
 * Describes a labelled span between a start and end offset, with a skip-to target and a flag for
 * automatic skipping in binge mode.
 */
package no.midedex.api.models.interactionspoints

data class SeekToPosition(
    val autoSkipInBingeMode: Boolean,
    val endOffset: Int,
    val label: String,
    val skipTo: Int,
    val startOffset: Int
)
