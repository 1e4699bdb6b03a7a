/*
 * Lists four consent states, each read and written by Moshi as its PascalCase JSON string.
 */
package no.midedex.api.models.customer

import com.squareup.moshi.Json

enum class TV2PlayConsent { @Json(name = "Declined") DECLINED, @Json(name = "NotEnabled") NOT_ENABLED, @Json(name = "NotSet") NOT_SET, @Json(name = "Accepted") ACCEPTED }
