/*
 * Holds a playback position in seconds, and Moshi generates its JSON adapter.
 */
package no.midedex.api.models.title

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Progress(
    val progressSeconds: Long
)
