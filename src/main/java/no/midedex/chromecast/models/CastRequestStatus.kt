/*
 * Two-value result flag, either SUCCESS or ERROR.
 */
package no.midedex.chromecast.models

enum class CastRequestStatus {
    SUCCESS,
    ERROR;
}
