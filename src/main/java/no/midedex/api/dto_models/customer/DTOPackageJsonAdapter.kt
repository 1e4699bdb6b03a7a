/*
 * Reads and writes DTOPackage as a JSON object whose only known key is "name", a nullable string
 * handled by Moshi's String adapter. fromJson walks the object's keys, ignores unknown ones, and
 * builds the model once the object closes. toJson always writes the "name" key, passing a null
 * value straight to the String adapter.
 */
package no.midedex.api.dto_models.customer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DTOPackageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DTOPackage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name")

    /**
     * "GeneratedJsonAdapter(DTOPackage)" is 21 + 10 + 1 = 32 characters, so the StringBuilder
     * capacity in toString fits it exactly.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "name")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("DTOPackage").append(')')
    }

    override fun fromJson(reader: JsonReader): DTOPackage {
        // This stays null when the key is absent or holds JSON null, so both inputs produce the
        // same model.
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // The unknown key and its whole value are discarded, which keeps the reader
                    // positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DTOPackage(
            name = name
        )
    }

    override fun toJson(writer: JsonWriter, value: DTOPackage?) {
        if (value == null) {
            // A null DTO is rejected here instead of being written as JSON null.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.endObject()
    }
}
