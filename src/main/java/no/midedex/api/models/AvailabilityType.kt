/*
 * Three availability modes; each @Json name sets the string Moshi reads and writes for it.
 */
package no.midedex.api.models

import com.squareup.moshi.Json

enum class AvailabilityType {
    @Json(name = "Never")
    NEVER,

    @Json(name = "Always")
    ALWAYS,

    @Json(name = "RequiresTags")
    REQUIRES_TAGS
}
