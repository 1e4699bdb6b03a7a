/*
 * Reads and writes DTOFilters as JSON, where options is a nullable list and id is a non-null
 * string with a default. A missing id must fall back to the Kotlin default, so fromJson builds the
 * object through the default-arguments constructor. That constructor is found by reflection,
 * cached, and passed a bitmask showing which arguments were supplied.
 */
package no.midedex.api.dto_models.filters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class DTOFiltersJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DTOFilters>() {
    private val options: JsonReader.Options = JsonReader.Options.of("options", "id")

    private val nullableListOfDTOOptionAdapter: JsonAdapter<List<DTOOption>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DTOOption::class.java),
        emptySet(), "options")

    /**
     * A non-nullable String adapter is used, so a JSON null for id becomes an error below instead
     * of a null field.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    @Volatile
    private var constructorRef: Constructor<DTOFilters>? = null

    override fun toString(): String =
        buildString(32) { append("GeneratedJsonAdapter(").append("DTOFilters").append(')') }

    override fun fromJson(reader: JsonReader): DTOFilters {
        var options: List<DTOOption>? = null
        var id: String? = null
        // Each set bit tells the constructor to use the default for that parameter, and -1 starts
        // with every bit set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    options = nullableListOfDTOOptionAdapter.fromJson(reader)
                }
                1 -> {
                    // A JSON null id throws a JsonDataException that names the field and the
                    // reader's path.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                    // This clears bit 1, the bit for the second parameter, id. -1 and 0xfffffffd
                    // gives -3, so the id that was read is kept instead of the default.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The lookup matches Kotlin's default-arguments constructor: the two properties, then the
        // Int mask, then the marker type.
        val localConstructor: Constructor<DTOFilters> = constructorRef ?:
        DTOFilters::class.java.getDeclaredConstructor(List::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            constructorRef = it
        }
        // When id was absent, null is passed for it with bit 1 still set, so the constructor
        // substitutes the default; the trailing null fills the marker slot.
        return localConstructor.newInstance(
            options,
            id,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: DTOFilters?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("options")
        nullableListOfDTOOptionAdapter.toJson(writer, value.options)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.endObject()
    }
}
