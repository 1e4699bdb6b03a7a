/*
 * Holds a tracked element's id and name, both required and non-null.
 */
package no.midedex.api.models.common

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)

data class Tracking(
    val elementId: String,
    val elementName: String
)
