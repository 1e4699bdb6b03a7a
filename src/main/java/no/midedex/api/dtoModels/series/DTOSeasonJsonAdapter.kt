/*
 * Reads and writes DTOSeason as a JSON object through Moshi. Each field type has a child adapter,
 * fetched once from the Moshi instance when this adapter is built. fromJson walks the object's
 * keys once and matches each key against options by index. It builds the DTOSeason only after
 * endObject. toJson writes the same six names in the same order as options.
 */
package no.midedex.api.dtoModels.series

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import no.midedex.api.dtoModels.links.DTOLinks
import no.midedex.api.dtoModels.title.DTOTitle

class DTOSeasonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DTOSeason>() {
    /**
     * selectName returns a key's position in this list, so the order here must match the when
     * branches in fromJson. For example, "number" yields 3 and "_links" yields 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("image", "name", "description", "number",
        "episodes", "_links")

    /**
     * Both image and name use this adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "image")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "description")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "number")

    private val listOfDTOTitleAdapter: JsonAdapter<List<DTOTitle>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        DTOTitle::class.java), emptySet(), "episodes")

    private val nullableDTOLinksAdapter: JsonAdapter<DTOLinks?> =
        moshi.adapter(DTOLinks::class.java, emptySet(), "_links")

    /**
     * The builder capacity of 31 is the exact length of "GeneratedJsonAdapter(DTOSeason)": 21 + 9
     * + 1 characters.
     */
    override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(").append("DTOSeason").append(')') }

    override fun fromJson(reader: JsonReader): DTOSeason {
        reader.beginObject()

        var image: String? = null
        var name: String? = null
        var description: String? = null
        var number: Int? = null
        var episodes: List<DTOTitle>? = null
        var _links: DTOLinks? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> image = nullableStringAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                // An explicit JSON null for description throws a JsonDataException that names the
                // key. An absent key is allowed and gets its default below.
                2 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                3 -> number = nullableIntAdapter.fromJson(reader)
                // Episodes follow the same rule as description: null is rejected, but a missing
                // key is accepted.
                4 -> episodes = listOfDTOTitleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("episodes", "episodes", reader)
                5 -> _links = nullableDTOLinksAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Locals left null by missing keys fall back to the constructor's defaults, an empty
        // description and an empty episode list. If a key is repeated, its last value wins.
        return DTOSeason(
            image,
            name,
            description ?: "",
            number,
            episodes ?: emptyList(),
            _links,
        )
    }

    /**
     * Every field name is written, even when its value is null. Whether the nulls appear in the
     * output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: DTOSeason?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("image")
        nullableStringAdapter.toJson(writer, value_.image)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("number")
        nullableIntAdapter.toJson(writer, value_.number)
        writer.name("episodes")
        listOfDTOTitleAdapter.toJson(writer, value_.episodes)
        writer.name("_links")
        nullableDTOLinksAdapter.toJson(writer, value_._links)
        writer.endObject()
    }
}
