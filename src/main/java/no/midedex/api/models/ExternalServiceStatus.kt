/*
 * Three exclusive states: not in subscription, not activated, or activated.
 */
package no.midedex.api.models

enum class ExternalServiceStatus {
    NOT_IN_SUBSCRIPTION,
    NOT_ACTIVATED,
    ACTIVATED,
}
