/*
 * Three link kinds, each mapped to a JSON string identical to its constant name and its text.
 */
package no.midedex.api.models.card

import com.squareup.moshi.Json

enum class LinkType(val text: String) {
    @Json(name = "Episode")
    Episode("Episode"),
    @Json(name = "Series")
    Series("Series"),
    @Json(name = "SingleProgramOrMovie")
    SingleProgramOrMovie("SingleProgramOrMovie");
}
