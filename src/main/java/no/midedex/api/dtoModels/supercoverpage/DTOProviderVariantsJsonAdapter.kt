/*
 * Reads and writes DTOProviderVariants JSON with Moshi: a title string and a variants array. Moshi
 * resolves a List<DTOProviderVariant> adapter from a parameterized type, and that adapter decodes
 * each array element with the element type's own adapter. Keys outside the two known names are
 * skipped, so extra fields in the payload do not break parsing.
 */
package no.midedex.api.dtoModels.supercoverpage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DTOProviderVariantsJsonAdapter(moshi: Moshi) : JsonAdapter<DTOProviderVariants>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "title",
            "variants",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "title",
        )

    /**
     * Types.newParameterizedType builds the runtime type List<DTOProviderVariant>. The List class
     * alone carries no element type for Moshi to look up.
     */
    private val nullableListOfDTOProviderVariantAdapter: JsonAdapter<List<DTOProviderVariant>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                DTOProviderVariant::class.java,
            ),
            emptySet(),
            "variants",
        )

    override fun toString(): String = "GeneratedJsonAdapter(DTOProviderVariants)"

    /**
     * A missing key leaves its field null, and a repeated key keeps its last value. An empty JSON
     * array gives an empty list, not null.
     */
    override fun fromJson(reader: JsonReader): DTOProviderVariants {
        var title: String? = null
        var variants: List<DTOProviderVariant>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)

                1 -> variants = nullableListOfDTOProviderVariantAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unmatched name must be consumed first, because selectName does not read
                    // it. The whole value is then skipped.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DTOProviderVariants(
            title = title,
            variants = variants,
        )
    }

    /**
     * A null value is refused. Both names are always written, and whether a null field shows as
     * "key":null depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: DTOProviderVariants?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("variants")
        nullableListOfDTOProviderVariantAdapter.toJson(writer, value.variants)
        writer.endObject()
    }
}
