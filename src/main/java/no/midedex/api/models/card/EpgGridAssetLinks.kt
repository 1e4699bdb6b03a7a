/*
 * Holds an optional link to the EPG grid details resource.
 */
package no.midedex.api.models.card

import com.squareup.moshi.JsonClass
import no.midedex.api.models.links.ResourceLink

@JsonClass(generateAdapter = true)
data class EpgGridAssetLinks(
    val epgGridDetails: ResourceLink?,
)
