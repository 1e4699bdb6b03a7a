/*
 * Lists message levels; the JSON name and the level string of each constant both equal the
 * constant's own name.
 */
package no.midedex.api.models.common

import com.squareup.moshi.Json

enum class Type(
    val level: String,
) {
    @Json(name = "Error")
    Error("Error"),

    @Json(name = "Info")
    Info("Info"),

    @Json(name = "Warning")
    Warning("Warning"),
}
