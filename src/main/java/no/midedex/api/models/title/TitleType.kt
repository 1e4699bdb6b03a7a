/*
 * Lists the kinds of title, each with a text value and the JSON name Moshi maps it to.
 */
package no.midedex.api.models.title

import com.squareup.moshi.Json

enum class TitleType(val text: String) {
    @Json(name = "Linear") Linear("Linear"),
    @Json(name = "SVOD") SVOD("SVOD"),
    @Json(name = "TVOD") TVOD("TVOD"),
    @Json(name = "") NONE("")
}
