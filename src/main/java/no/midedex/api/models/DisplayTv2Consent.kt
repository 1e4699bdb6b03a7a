/*
 * Immutable holder for a single Boolean display flag.
 */
package no.midedex.api.models

data class DisplayTv2Consent(
    val shouldDisplayTv2Consent: Boolean,
)
