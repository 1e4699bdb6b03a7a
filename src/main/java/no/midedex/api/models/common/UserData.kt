/*
 * Holds per-user state for an item; both fields are optional and nullable.
 */
package no.midedex.api.models.common

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserData(
    val isInMyList: Boolean?,
    val progressRatio: Double?,
)
