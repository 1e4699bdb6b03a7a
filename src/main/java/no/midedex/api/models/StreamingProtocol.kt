/*
 * Describes one stream: its MediaType plus manifest, license and domain strings.
 */
package no.midedex.api.models

data class StreamingProtocol(
    val protocol: MediaType,
    val manifestUrl: String,
    val licenseUrl: String,
    val domain: String,
)
