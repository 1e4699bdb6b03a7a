/*
 * States a scheduled entry can take, read by Moshi from JSON names matching each constant, with
 * text holding that name.
 */
package no.midedex.api.models.card

import com.squareup.moshi.Json

enum class BehaviorState(val text: String) {
    @Json(name = "Default") Default("Default"),
    @Json(name = "Planned") Planned("Planned"),
    @Json(name = "Live") Live("Live"),
    @Json(name = "Expired") Expired("Expired"),
    @Json(name = "NoAccess") NoAccess("NoAccess"),
    @Json(name = "Rented") Rented("Rented"),
}
