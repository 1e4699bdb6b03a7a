/*
 * Three manifest formats that a StreamingProtocol can declare as its protocol.
 */
package no.midedex.api.models

enum class MediaType {
    ISM,
    DASH,
    HLS,
}
