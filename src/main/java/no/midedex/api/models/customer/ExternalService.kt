/*
 * Pairs a source name with a base image name, both plain strings.
 */
package no.midedex.api.models.customer

data class ExternalService(
    val sourceName: String,
    val baseImageName: String
)
