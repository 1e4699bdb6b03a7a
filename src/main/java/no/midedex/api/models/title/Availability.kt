/*
 * Pairs an availability type with an optional list of required tags.
 */
package no.midedex.api.models.title

import no.midedex.api.models.AvailabilityType

data class Availability(
    val type: AvailabilityType,
    val requiredTags: List<String>?
)
