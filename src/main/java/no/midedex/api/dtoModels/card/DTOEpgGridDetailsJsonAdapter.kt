/*
 * Reads and writes DTOEpgGridDetails as a JSON object with Moshi. In fromJson, each key is matched
 * against the options table, whose positions are the numbers the when branches test. Each value
 * goes to a per-type adapter built once in the constructor, and the DTO is built from whatever was
 * read. No required-field check happens here: missing or null keys reach the DTO as null and only
 * fail later, in its toValidResponse. toJson writes the same sixteen keys in the same order as the
 * table.
 */
package no.midedex.api.dtoModels.card

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.Date

class DTOEpgGridDetailsJsonAdapter(
        moshi: Moshi,
) : JsonAdapter<DTOEpgGridDetails>() {

    /**
     * Order is significant: selectName returns a name's position in this list, so "id" is 3 and
     * "title" is 15. Inserting or reordering a name shifts every branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "_links",
            "behaviors",
            "description",
            "id",
            "image",
            "isInCatchUpArchive",
            "isInMyList",
            "imdbRating",
            "labels",
            "linearEnd",
            "linearStart",
            "logo",
            "seriesName",
            "states",
            "subtitle",
            "title",
    )

    private val nullableDTOCardLinksAdapter: JsonAdapter<DTOCardLinks?> = moshi.adapter(DTOCardLinks::class.java, emptySet(), "_links")

    /**
     * The List type is built as a parameterized Type because Kotlin generics are erased at
     * runtime, and Moshi needs the element type to decode each entry.
     */
    private val nullableListOfDTOScheduledBehaviorAdapter: JsonAdapter<List<DTOScheduledBehavior>?> = moshi.adapter(Types.newParameterizedType(List::class.java, DTOScheduledBehavior::class.java), emptySet(), "behaviors")

    /**
     * This single String adapter serves description, id, image, imdbRating, logo, seriesName,
     * subtitle and title, despite the description label.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "description")

    /**
     * javaObjectType asks for the boxed Boolean, so a JSON null can decode to null instead of a
     * primitive. The adapter serves both isInCatchUpArchive and isInMyList.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isInCatchUpArchive")

    private val nullableListOfDTOScheduledTextAdapter: JsonAdapter<List<DTOScheduledText>?> = moshi.adapter(Types.newParameterizedType(List::class.java, DTOScheduledText::class.java), emptySet(), "labels")

    /**
     * Shared by linearEnd and linearStart. Moshi has no built-in Date adapter, so the Moshi
     * instance passed in must supply one, or building this adapter fails.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "linearEnd")

    private val nullableListOfDTOScheduledStateAdapter: JsonAdapter<List<DTOScheduledState>?> = moshi.adapter(Types.newParameterizedType(List::class.java, DTOScheduledState::class.java), emptySet(), "states")

    override fun toString(): String {
        return "GeneratedJsonAdapter(DTOEpgGridDetails)"
    }

    /**
     * Every field starts null, so a key absent from the JSON stays null. If a key appears twice,
     * the later value overwrites the earlier.
     */
    override fun fromJson(reader: JsonReader): DTOEpgGridDetails {
        var _links: DTOCardLinks? = null
        var behaviors: List<DTOScheduledBehavior>? = null
        var description: String? = null
        var id: String? = null
        var image: String? = null
        var isInCatchUpArchive: Boolean? = null
        var isInMyList: Boolean? = null
        var imdbRating: String? = null
        var labels: List<DTOScheduledText>? = null
        var linearEnd: Date? = null
        var linearStart: Date? = null
        var logo: String? = null
        var seriesName: String? = null
        var states: List<DTOScheduledState>? = null
        var subtitle: String? = null
        var title: String? = null
        var selectName: Int

        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key makes selectName return -1 without consuming the name, which is why
            // that branch skips the name and then the value.
            selectName = reader.selectName(options)

            when (selectName) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including any nested object or array. If
                    // the reader has failOnUnknown enabled, it throws here instead.
                    reader.skipValue()
                }

                // A JSON null under a known key sets the field to null, which is indistinguishable
                // from the key being absent.
                0 -> {
                    _links = nullableDTOCardLinksAdapter.fromJson(reader)
                }

                1 -> {
                    behaviors = nullableListOfDTOScheduledBehaviorAdapter.fromJson(reader)
                }

                2 -> {
                    description = nullableStringAdapter.fromJson(reader)
                }

                3 -> {
                    id = nullableStringAdapter.fromJson(reader)
                }

                4 -> {
                    image = nullableStringAdapter.fromJson(reader)
                }

                5 -> {
                    isInCatchUpArchive = nullableBooleanAdapter.fromJson(reader)
                }

                6 -> {
                    isInMyList = nullableBooleanAdapter.fromJson(reader)
                }

                7 -> {
                    imdbRating = nullableStringAdapter.fromJson(reader)
                }

                8 -> {
                    labels = nullableListOfDTOScheduledTextAdapter.fromJson(reader)
                }

                9 -> {
                    linearEnd = nullableDateAdapter.fromJson(reader)
                }

                10 -> {
                    linearStart = nullableDateAdapter.fromJson(reader)
                }

                11 -> {
                    logo = nullableStringAdapter.fromJson(reader)
                }

                12 -> {
                    seriesName = nullableStringAdapter.fromJson(reader)
                }

                13 -> {
                    states = nullableListOfDTOScheduledStateAdapter.fromJson(reader)
                }

                14 -> {
                    subtitle = nullableStringAdapter.fromJson(reader)
                }

                15 -> {
                    title = nullableStringAdapter.fromJson(reader)
                }

                else -> {}
            }
        }
        // endObject consumes the closing brace and requires that every value in this object has
        // been read or skipped.
        reader.endObject()
        // The arguments are positional and must follow the constructor's parameter order. Swapping
        // two same-typed fields, such as linearEnd and linearStart, would compile and silently
        // swap the data.
        return DTOEpgGridDetails(
                _links,
                behaviors,
                description,
                id,
                image,
                isInCatchUpArchive,
                isInMyList,
                imdbRating,
                labels,
                linearEnd,
                linearStart,
                logo,
                seriesName,
                states,
                subtitle,
                title,
        )
    }

    override fun toJson(writer: JsonWriter, value_: DTOEpgGridDetails?) {
        // Moshi passes the value straight to this adapter, so a nullable DTOEpgGridDetails has to
        // be serialized through nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written unconditionally in the options order, and each field's value goes
        // through the same adapter used to read it, so output decodes back through fromJson.
        writer.beginObject()
        writer.name("_links")
        nullableDTOCardLinksAdapter.toJson(writer, value_._links)
        writer.name("behaviors")
        nullableListOfDTOScheduledBehaviorAdapter.toJson(writer, value_.behaviors)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value_.image)
        writer.name("isInCatchUpArchive")
        nullableBooleanAdapter.toJson(writer, value_.isInCatchUpArchive)
        writer.name("isInMyList")
        nullableBooleanAdapter.toJson(writer, value_.isInMyList)
        writer.name("imdbRating")
        nullableStringAdapter.toJson(writer, value_.imdbRating)
        writer.name("labels")
        nullableListOfDTOScheduledTextAdapter.toJson(writer, value_.labels)
        writer.name("linearEnd")
        nullableDateAdapter.toJson(writer, value_.linearEnd)
        writer.name("linearStart")
        nullableDateAdapter.toJson(writer, value_.linearStart)
        writer.name("logo")
        nullableStringAdapter.toJson(writer, value_.logo)
        writer.name("seriesName")
        nullableStringAdapter.toJson(writer, value_.seriesName)
        writer.name("states")
        nullableListOfDTOScheduledStateAdapter.toJson(writer, value_.states)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value_.subtitle)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }
}
