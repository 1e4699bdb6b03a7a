/*
 * Holds a single href string that Moshi reads and writes as JSON.
 */
package no.midedex.api.models.links

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResourceLink(
    val href: String
)
