/*
 * Pairs an optional label with a progress fraction, as built by LinearData.ratio.
 */
package no.midedex.api.models.supercoverpage

data class ProgressData(
    val progressLabel: String?,
    val progressRatio: Double
)
