/*
 * Names two OAuth sign-in flows, DeviceCode and UserPass, as enum constants.
 */
package no.midedex.api.oauth

enum class OAuthType {
    DeviceCode,
    UserPass
}
