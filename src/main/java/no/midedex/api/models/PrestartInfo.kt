/*
 * Pairs a nullable minimum supported version with a required title and message text.
 */
package no.midedex.api.models

data class PrestartInfo(
    val minSupportedVersion: String?,
    val minSupportedMessage: String,
    val messageTitle: String,
)
