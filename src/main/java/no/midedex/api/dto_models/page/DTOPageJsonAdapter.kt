/*
 * Converts DTOPage to and from a JSON object, matching the four known names and skipping any
 * others when reading. fromJson gathers values into locals in whatever order the keys arrive, with
 * a repeated key keeping its last value. It then builds the page through Kotlin's synthetic
 * default-argument constructor, so that an absent swimlanes key takes the class default. That
 * constructor is found by reflection on first use and cached in a field. toJson writes all four
 * names in a fixed order, including nulls.
 */
package no.midedex.api.dto_models.page

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import no.midedex.api.dto_models.swimlane.DTOSwimlaneShallow
import java.lang.reflect.Constructor
import java.util.Date

class DTOPageJsonAdapter(
    moshi: Moshi
): JsonAdapter<DTOPage>() {

    /**
     * Volatile so that a constructor cached by one thread is seen by the others; if two threads
     * race, each looks it up and stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<DTOPage>? = null

    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "lastUpdatedUtc",
        "slug",
        "swimlanes"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(
        Date::class.java,
        emptySet(),
        "lastUpdatedUtc"
    )

    private val listOfDTOSwimlaneShallowAdapter: JsonAdapter<List<DTOSwimlaneShallow>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                DTOSwimlaneShallow::class.java
            ),
            emptySet(),
            "swimlanes"
        )

    override fun toString(): String = "GeneratedJsonAdapter(DTOPage)"

    @Suppress("UNUSED_EXPRESSION", "UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): DTOPage {
        var id: String? = null
        var lastUpdatedUtc: Date? = null
        var slug: String? = null
        var swimlanes: List<DTOSwimlaneShallow>? = null
        // Each set bit tells the synthetic constructor to use the default for the parameter at
        // that index. Starting at -1 marks every parameter, though only swimlanes declares a
        // default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> lastUpdatedUtc = nullableDateAdapter.fromJson(reader)
                2 -> slug = nullableStringAdapter.fromJson(reader)
                3 -> {
                    swimlanes = listOfDTOSwimlaneShallowAdapter.fromJson(reader)
                    // An explicit JSON null for swimlanes fails here because the property is
                    // non-null; only a missing key falls back to the empty list.
                    if (swimlanes == null) {
                        throw Util.unexpectedNull(
                            "swimlanes",
                            "swimlanes",
                            reader
                        )
                    }
                    // Clears bit 3, the index of swimlanes, so mask0 goes from -1 to -9 and the
                    // constructor uses the parsed list instead of the default.
                    mask0 = mask0 and (0xfffffff7).toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        @Suppress("NAME_SHADOWING")
        var constructorRef: Constructor<DTOPage>? = this.constructorRef
        if (constructorRef == null) {
            constructorRef = DTOPage::class.java.getDeclaredConstructor(
                String::class.java,
                Date::class.java,
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = constructorRef
        }
        // The trailing null fills the marker parameter, which only serves to distinguish the
        // synthetic constructor's signature.
        return constructorRef!!.newInstance(
            id,
            lastUpdatedUtc,
            slug,
            swimlanes,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: DTOPage?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("lastUpdatedUtc")
        nullableDateAdapter.toJson(writer, value.lastUpdatedUtc)
        writer.name("slug")
        nullableStringAdapter.toJson(writer, value.slug)
        writer.name("swimlanes")
        listOfDTOSwimlaneShallowAdapter.toJson(writer, value.swimlanes)
        writer.endObject()
    }
}
