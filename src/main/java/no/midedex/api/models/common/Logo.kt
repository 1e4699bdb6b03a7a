package no.midedex.api.models.common

import com.squareup.moshi.JsonClass

/**
 * Both fields are required and must not be JSON null.
 */
@JsonClass(generateAdapter = true)
data class Logo(
    val href: String,
    val name: String
)
