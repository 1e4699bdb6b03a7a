/*
 * Reads optional media metadata from a JSONObject and turns absent or unusable values into null.
 */
package no.midedex.chromecast.models

import org.json.JSONException
import org.json.JSONObject

data class CastMetadata(
        val isLinear: Boolean?,
        val posterUrl: String?,
        val title: String?,
        val detailsUrl: String?
) {
    companion object {
        fun fromJson(jsonObject: JSONObject): CastMetadata {
            return CastMetadata(
                    jsonObject.nullableOptBoolean("isLinear"),
                    jsonObject.nullableOptString("posterUrl"),
                    jsonObject.nullableOptString("title"),
                    jsonObject.nullableOptString("detailsUrl")
            )
        }
    }
}

private fun JSONObject.nullableOptString(name: String): String? {
    // optString gives an empty string for a missing key, so missing, empty or whitespace-only
    // values all become null.
    val value = optString(name)
    return if (value.isBlank()) null else value
}

private fun JSONObject.nullableOptBoolean(name: String): Boolean? {
    return try {
        // A missing key or a value that cannot be read as a boolean throws JSONException, which
        // becomes null.
        getBoolean(name)
    } catch (e: JSONException) {
        null
    }
}
