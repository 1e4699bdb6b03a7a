/*
 * Maps provider id strings to constants, and any id without a match resolves to UNKNOWN.
 */
package no.midedex.api.models.title

enum class EvteTixProvider(val providerId: String?) {
    VIAPLAY("viaplay"),
    NRK("nrk"),
    TV2_PLAY("tv2play"),
    MAX("max"),
    UNKNOWN(null);

    override fun toString(): String {
        return providerId ?: "null"
    }

    companion object {
        fun fromProviderId(providerId: String): EvteTixProvider {
            // The match is exact and case-sensitive, so "NRK" yields UNKNOWN.
            return entries.find { it.providerId == providerId } ?: UNKNOWN
        }
    }
}
