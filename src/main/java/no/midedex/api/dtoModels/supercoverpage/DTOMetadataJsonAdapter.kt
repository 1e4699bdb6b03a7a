/*
 * Converts DTOMetadata to and from a JSON object with nine keys, one for each constructor field.
 * fromJson fills local variables from whichever keys appear, skips unknown ones and builds the DTO
 * at the end. toJson writes every field in the same fixed order. Element types within the lists
 * are handled by whatever adapters the given Moshi returns for DTODescriptiveMetadata and
 * DTOPlayInfo.
 */
package no.midedex.api.dtoModels.supercoverpage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import no.midedex.api.dtoModels.common.DTOPlayInfo

class DTOMetadataJsonAdapter(moshi: Moshi) : JsonAdapter<DTOMetadata>() {

    /**
     * selectName returns a position in this list, so the indexes 0 to 8 in fromJson depend on this
     * order; inserting a key means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ageLimit",
        "description",
        "durationInSeconds",
        "imdbRating",
        "productionYear",
        "subtitle",
        "title",
        "extendedMetadata",
        "trailers"
    )

    /**
     * javaObjectType asks for the boxed Integer type, so a JSON null can come back as a Kotlin
     * null. A primitive int adapter would reject it. The one adapter serves ageLimit,
     * durationInSeconds and productionYear.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "ageLimit")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")

    /**
     * The list adapter is looked up through a parameterized List<DTODescriptiveMetadata> type, so
     * each element goes through the element adapter Moshi resolves for that class.
     */
    private val nullableListOfDTODescriptiveMetadataAdapter: JsonAdapter<List<DTODescriptiveMetadata>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                DTODescriptiveMetadata::class.java
            ), emptySet(), "extendedMetadata"
        )

    /**
     * Built the same way for trailers, with DTOPlayInfo as the element type.
     */
    private val nullableListOfDTOPlayInfoAdapter: JsonAdapter<List<DTOPlayInfo>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, DTOPlayInfo::class.java),
            emptySet(),
            "trailers"
        )

    override fun toJson(writer: JsonWriter, value_: DTOMetadata?) {
        // A null DTO throws instead of producing JSON null; wrapping with nullSafe() is needed to
        // accept null.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // The output keys match the options list exactly, so what this writes can be read back by
        // fromJson. Null fields are handed to the field adapters, and the writer's serializeNulls
        // setting decides whether they appear.
        writer.beginObject()
        writer.name("ageLimit")
        nullableIntAdapter.toJson(writer, value_.ageLimit)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("durationInSeconds")
        nullableIntAdapter.toJson(writer, value_.durationInSeconds)
        writer.name("imdbRating")
        nullableStringAdapter.toJson(writer, value_.imdbRating)
        writer.name("productionYear")
        nullableIntAdapter.toJson(writer, value_.productionYear)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value_.subtitle)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("extendedMetadata")
        nullableListOfDTODescriptiveMetadataAdapter.toJson(writer, value_.extendedMetadata)
        writer.name("trailers")
        nullableListOfDTOPlayInfoAdapter.toJson(writer, value_.trailers)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DTOMetadata)".toString()

    /**
     * Reading does not check required fields: a missing title or extendedMetadata is left null
     * here and caught later by the DTO's requiredProperties. For example, {"title":"T","rating":5}
     * gives title "T", skips rating, and leaves every other field null.
     */
    override fun fromJson(reader: JsonReader): DTOMetadata {
        reader.beginObject()
        var ageLimit: Int? = null
        var description: String? = null
        var durationInSeconds: Int? = null
        var imdbRating: String? = null
        var productionYear: Int? = null
        var subtitle: String? = null
        var title: String? = null
        var extendedMetadata: List<DTODescriptiveMetadata>? = null
        var trailers: List<DTOPlayInfo>? = null

        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> ageLimit = nullableIntAdapter.fromJson(reader)
                1 -> description = nullableStringAdapter.fromJson(reader)
                2 -> durationInSeconds = nullableIntAdapter.fromJson(reader)
                3 -> imdbRating = nullableStringAdapter.fromJson(reader)
                4 -> productionYear = nullableIntAdapter.fromJson(reader)
                5 -> subtitle = nullableStringAdapter.fromJson(reader)
                6 -> title = nullableStringAdapter.fromJson(reader)
                7 -> extendedMetadata = nullableListOfDTODescriptiveMetadataAdapter.fromJson(reader)
                8 -> trailers = nullableListOfDTOPlayInfoAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace. It must run before returning so that a reader
        // holding an enclosing array or object stays in step.
        reader.endObject()
        return DTOMetadata(
            ageLimit = ageLimit,
            description = description,
            durationInSeconds = durationInSeconds,
            imdbRating = imdbRating,
            productionYear = productionYear,
            subtitle = subtitle,
            title = title,
            extendedMetadata = extendedMetadata,
            trailers = trailers
        )
    }
}
