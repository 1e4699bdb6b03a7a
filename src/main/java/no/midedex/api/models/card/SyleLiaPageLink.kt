/*
 * Holds a page link whose href is required, while id and type may be null.
 */
package no.midedex.api.models.card

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SyleLiaPageLink(
    val href: String,
    val id: String?,
    val type: LinkType?
)
