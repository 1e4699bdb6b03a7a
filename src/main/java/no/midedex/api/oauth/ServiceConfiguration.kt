/*
 * Holds authorization and token endpoint strings, and the registration endpoint may be null.
 */
package no.midedex.api.oauth

data class ServiceConfiguration(val authorizationEndpoint : String, val tokenEndpoint : String, val registrationEndpoint: String?)
