/*
 * Lists the states an external asset can be in, from service disabled to playable.
 */
package no.midedex.apphopping

enum class ExternalAssetState {
    SERVICE_DISABLED,
    CONSENT_NOT_GRANTED,
    APP_NOT_INSTALLED,
    SERVICE_NOT_ACTIVATED,
    PLAYABLE
}
