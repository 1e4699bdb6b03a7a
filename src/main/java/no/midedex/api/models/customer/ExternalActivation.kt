/*
 * Holds whether an external service is activated and its activation URL.
 */
package no.midedex.api.models.customer

data class ExternalActivation(
    val isActivated: Boolean,
    val activationUrl: String
)
