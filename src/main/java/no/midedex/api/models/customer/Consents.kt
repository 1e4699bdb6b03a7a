/*
 * Holds five required yes-or-no consent flags for one customer.
 */
package no.midedex.api.models.customer

data class Consents(
    val recommendations: Boolean,
    val receiveEmail: Boolean,
    val contactThroughSocialMedia: Boolean,
    val personalizedMarketing: Boolean,
    val shareContactInformationWithThirdParties: Boolean
)
