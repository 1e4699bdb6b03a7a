package no.midedex.api.models.card

import json.JsonName

/**
 * The JSON names match the constant names.
 */
enum class BehaviorState(val text: String) {
    @JsonName("Default") Default("Default"),
    @JsonName("Planned") Planned("Planned"),
    @JsonName("Live") Live("Live"),
    @JsonName("Expired") Expired("Expired"),
    @JsonName("NoAccess") NoAccess("NoAccess"),
    @JsonName("Rented") Rented("Rented"),
}
