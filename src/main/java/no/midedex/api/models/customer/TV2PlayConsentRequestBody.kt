/*
 * Request body carrying one consent flag, serialized through a Moshi-generated adapter.
 */
package no.midedex.api.models.customer

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TV2PlayConsentRequestBody(
    @Json(name = "Tv2PlayConsent") val tv2PlayConsent: Boolean
)
