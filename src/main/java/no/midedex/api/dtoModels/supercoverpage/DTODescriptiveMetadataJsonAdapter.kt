/*
 * Reads and writes DTODescriptiveMetadata as a JSON object with label and values keys. fromJson
 * walks the object key by key and sends each known key to a nullable String or List<String>
 * adapter taken from the supplied Moshi. It then builds the DTO from whatever it found. toJson
 * writes both keys in a fixed order. No field is required here, so any check for missing values is
 * left to the DTO.
 */
package no.midedex.api.dtoModels.supercoverpage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DTODescriptiveMetadataJsonAdapter(moshi: Moshi) : JsonAdapter<DTODescriptiveMetadata>() {
    /**
     * selectName returns the position of the matched name in this list, so 0 is label and 1 is
     * values; reordering these names means reordering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label", "values")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "label")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "values")

    override fun toJson(writer: JsonWriter, value_: DTODescriptiveMetadata?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        nullableStringAdapter.toJson(writer, value_.label)
        writer.name("values")
        nullableListOfStringAdapter.toJson(writer, value_.values)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): DTODescriptiveMetadata {
        var label: String? = null
        var values: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and a key that never appears leaves its
            // variable null.
            when (reader.selectName(options)) {
                0 -> label = nullableStringAdapter.fromJson(reader)
                1 -> values = nullableListOfStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys give -1, and both the name and its whole value, nested or not,
                    // are skipped so the loop stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DTODescriptiveMetadata(label, values)
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DTODescriptiveMetadata)"
    }
}
