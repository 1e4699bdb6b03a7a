/*
 * Reads and writes DTONextAsset as a JSON object with four keys. It uses a String adapter for
 * label, a DTOResourceLink adapter for the link and one Int adapter for both offsets. Reading
 * starts every field at null, fills those whose keys appear and skips the rest, so a partial
 * object still yields a DTO; the check for missing fields happens later, in toValidResponse.
 * Writing always emits the four keys in the order label, nextAssetLink, startOffset,
 * visibilityDuration.
 */
package no.midedex.api.dtoModels.interactionspoints

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import no.midedex.api.dtoModels.links.DTOResourceLink

internal class DTONextAssetJsonAdapter(moshi: Moshi) : JsonAdapter<DTONextAsset>() {

    /**
     * selectName's result indexes this list, so in fromJson 2 means startOffset and 3 means
     * visibilityDuration. Reordering this list without reordering the branches swaps fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "label",
        "nextAssetLink",
        "startOffset",
        "visibilityDuration",
    )

    private val nullableStringAdapter: JsonAdapter<Any?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "label",
    )

    private val nullableDTOResourceLinkAdapter: JsonAdapter<Any?> = moshi.adapter(
        DTOResourceLink::class.java,
        emptySet(),
        "nextAssetLink",
    )

    // Shared by "startOffset" and "visibilityDuration".
    private val nullableIntAdapter: JsonAdapter<Any?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "startOffset",
    )

    override fun toJson(writer: JsonWriter, value_: DTONextAsset?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        nullableStringAdapter.toJson(writer, value_.label)
        writer.name("nextAssetLink")
        nullableDTOResourceLinkAdapter.toJson(writer, value_.nextAssetLink)
        writer.name("startOffset")
        nullableIntAdapter.toJson(writer, value_.startOffset)
        writer.name("visibilityDuration")
        nullableIntAdapter.toJson(writer, value_.visibilityDuration)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): DTONextAsset? {
        var label: String? = null
        var nextAssetLink: DTOResourceLink? = null
        var startOffset: Int? = null
        var visibilityDuration: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For {"label":"x","label":"y"} the second value wins, because each branch simply
            // overwrites its local.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> label = nullableStringAdapter.fromJson(reader) as String?
                1 -> nextAssetLink = nullableDTOResourceLinkAdapter.fromJson(reader) as DTOResourceLink?
                2 -> startOffset = nullableIntAdapter.fromJson(reader) as Int?
                3 -> visibilityDuration = nullableIntAdapter.fromJson(reader) as Int?
            }
        }
        reader.endObject()
        return DTONextAsset(
            label = label,
            nextAssetLink = nextAssetLink,
            startOffset = startOffset,
            visibilityDuration = visibilityDuration,
        )
    }

    /**
     * 34 is 20 for the prefix, 2 for the parentheses and 12 for DTONextAsset.
     */
    override fun toString(): String = buildString(capacity = 34) {
        append("GeneratedJsonAdapter")
        append('(')
        append("DTONextAsset")
        append(')')
    }
}
