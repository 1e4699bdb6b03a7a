/*
 * Wraps a single package name, which may be null.
 */
package no.midedex.api.models.customer

data class Package(
    val name: String?
)
