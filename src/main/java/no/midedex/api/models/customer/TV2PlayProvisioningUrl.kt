/*
 * Wraps a single url string as one immutable value.
 */
package no.midedex.api.models.customer

data class TV2PlayProvisioningUrl(val url: String)
