/*
 * Models a discovery document's endpoint URLs and supported grant types; every field is non-null,
 * so each key is required.
 */
package no.midedex.api.oauth

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DiscoveryDoc(
    val authorization_endpoint: String,
    val token_endpoint: String,
    val end_session_endpoint: String,
    val device_authorization_endpoint: String,
    val grant_types_supported: List<String>
)
