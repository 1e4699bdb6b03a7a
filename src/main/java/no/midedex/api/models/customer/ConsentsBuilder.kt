/*
 * Lets callers set only the consent flags they need; every flag left out stays false.
 */
package no.midedex.api.models.customer

data class ConsentsBuilder(
    val recommendations: Boolean = false,
    val receiveEmail: Boolean = false,
    val contactThroughSocialMedia: Boolean = false,
    val personalizedMarketing: Boolean = false,
    val shareContactInformationWithThirdParties: Boolean = false,
) {
    /**
     * Passes the flags by position, so both classes must keep the same field order.
     */
    fun asConsents() = Consents(
        recommendations,
        receiveEmail,
        contactThroughSocialMedia,
        personalizedMarketing,
        shareContactInformationWithThirdParties
    )
}
