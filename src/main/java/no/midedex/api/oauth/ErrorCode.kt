/*
 * Names the error codes a token reply may carry; each constant name must equal its JSON string.
 */
package no.midedex.api.oauth

enum class ErrorCode {
    authorization_pending,
    slow_down,
    access_denied,
    expired_token,
    invalid_request,
    invalid_client,
    invalid_grant,
    unauthorized_client,
    unsupported_grant_type,
    invalid_scope
}
