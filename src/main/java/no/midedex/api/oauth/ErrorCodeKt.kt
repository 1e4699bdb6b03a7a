/*
 * Maps a token reply's error code to a DeviceCodeError, giving null for the pending, slow-down and
 * expired codes.
 */
@file:JvmName("ErrorCodeKt")

package no.midedex.api.oauth

fun ErrorCode?.map(): DeviceCodeError? {
    return when (this) {
        ErrorCode.authorization_pending,
        ErrorCode.expired_token,
        ErrorCode.slow_down -> null

        ErrorCode.access_denied -> DeviceCodeError.AccessDenied
        ErrorCode.invalid_request,
        ErrorCode.invalid_client,
        ErrorCode.invalid_grant,
        ErrorCode.unauthorized_client,
        ErrorCode.unsupported_grant_type,
        ErrorCode.invalid_scope -> DeviceCodeError.InvalidConfig
        // A missing code, as when a reply has no error field, maps to NetworkError rather than to
        // null.
        null -> DeviceCodeError.NetworkError
    }
}
