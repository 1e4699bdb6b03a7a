/*
 * Reads and writes EpgGridDetails as a JSON object with sixteen named properties, handing each
 * value to a delegate adapter taken from the Moshi instance given at construction. fromJson scans
 * keys in any order into local vars, then builds the result once the object closes and rejects
 * absent required properties. toJson writes all sixteen names in a fixed order through the same
 * delegates. The options table and the when branches must stay in step, because a name's index in
 * options is the branch number that reads it.
 */
package no.midedex.api.models.card

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Date

class EpgGridDetailsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EpgGridDetails>() {
    /**
     * Position in this list is the number selectName returns, so _links is 0 and title is 15;
     * inserting a name shifts every later index, and each branch in fromJson would then have to be
     * renumbered to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_links", "behaviors", "description", "id",
        "image", "isInCatchUpArchive", "isInMyList", "imdbRating", "labels", "linearEnd", "linearStart", "logo",
        "seriesName", "states", "subtitle", "title")

    private val nullableCardLinksAdapter: JsonAdapter<CardLinks?> = moshi.adapter(CardLinks::class.java,
        emptySet(), "_links")

    /**
     * Non-null list delegate for behaviors; a JSON null here is rejected in fromJson rather than
     * stored, though an empty array is accepted.
     */
    private val listOfScheduledBehaviorAdapter: JsonAdapter<List<ScheduledBehavior>> = moshi.adapter(Types.newParameterizedType(List::class.java, ScheduledBehavior::class.java),
        emptySet(), "behaviors")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "description")

    /**
     * One String delegate serves the four required text properties id, image, seriesName and
     * title, and each read that yields null throws.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    /**
     * Used for both isInCatchUpArchive and isInMyList; the boxed Boolean type lets a missing flag
     * stay null instead of becoming false.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "isInCatchUpArchive")

    private val nullableListOfScheduledTextAdapter: JsonAdapter<List<ScheduledText>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ScheduledText::class.java),
        emptySet(), "labels")

    /**
     * Shared by linearEnd and linearStart; how dates are parsed depends on the Date adapter the
     * Moshi instance provides.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
        emptySet(), "linearEnd")

    private val listOfScheduledStateAdapter: JsonAdapter<List<ScheduledState>> = moshi.adapter(Types.newParameterizedType(List::class.java, ScheduledState::class.java),
        emptySet(), "states")

    /**
     * Capacity 36 is the length of the text: 21 for the prefix, 14 for the type name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(EpgGridDetails)") }

    /**
     * Locals start null so an absent key can be told apart from a read value; a key seen twice
     * keeps the last value read.
     */
    public override fun fromJson(reader: JsonReader): EpgGridDetails {
        var _links: CardLinks? = null
        var behaviors: List<ScheduledBehavior>? = null
        var description: String? = null
        var id: String? = null
        var image: String? = null
        var isInCatchUpArchive: Boolean? = null
        var isInMyList: Boolean? = null
        var imdbRating: String? = null
        var labels: List<ScheduledText>? = null
        var linearEnd: Date? = null
        var linearStart: Date? = null
        var logo: String? = null
        var seriesName: String? = null
        var states: List<ScheduledState>? = null
        var subtitle: String? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> _links = nullableCardLinksAdapter.fromJson(reader)
                // A required property given as JSON null throws at once through unexpectedNull,
                // which names the property and the reader's path.
                1 -> behaviors = listOfScheduledBehaviorAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("behaviors", "behaviors", reader)
                2 -> description = nullableStringAdapter.fromJson(reader)
                3 -> id = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("id", "id", reader)
                4 -> image = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("image", "image", reader)
                5 -> isInCatchUpArchive = nullableBooleanAdapter.fromJson(reader)
                6 -> isInMyList = nullableBooleanAdapter.fromJson(reader)
                7 -> imdbRating = nullableStringAdapter.fromJson(reader)
                8 -> labels = nullableListOfScheduledTextAdapter.fromJson(reader)
                9 -> linearEnd = nullableDateAdapter.fromJson(reader)
                10 -> linearStart = nullableDateAdapter.fromJson(reader)
                11 -> logo = nullableStringAdapter.fromJson(reader)
                12 -> seriesName = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("seriesName", "seriesName", reader)
                13 -> states = listOfScheduledStateAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("states", "states", reader)
                14 -> subtitle = nullableStringAdapter.fromJson(reader)
                15 -> title = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("title", "title", reader)
                -1 -> {
                    // No match: selectName has not consumed the name, so the name and then its
                    // whole value, nested or not, are skipped to keep the loop on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Required properties are checked only after this, so a missing one fails once the entire
        // object has been consumed.
        reader.endObject()
        // Example: an object with only id, image, seriesName, title, behaviors [] and states []
        // yields a result whose other ten properties are null; leaving out title instead throws
        // missingProperty for title.
        return EpgGridDetails(
            _links = _links,
            behaviors = behaviors ?: throw Util.missingProperty("behaviors", "behaviors", reader),
            description = description,
            id = id ?: throw Util.missingProperty("id", "id", reader),
            image = image ?: throw Util.missingProperty("image", "image", reader),
            isInCatchUpArchive = isInCatchUpArchive,
            isInMyList = isInMyList,
            imdbRating = imdbRating,
            labels = labels,
            linearEnd = linearEnd,
            linearStart = linearStart,
            logo = logo,
            seriesName = seriesName ?: throw Util.missingProperty("seriesName", "seriesName", reader),
            states = states ?: throw Util.missingProperty("states", "states", reader),
            subtitle = subtitle,
            title = title ?: throw Util.missingProperty("title", "title", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: EpgGridDetails?) {
        if (value_ == null) {
            // A null root cannot be written; callers that need null output must use the nullSafe
            // wrapper named in the message.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, nullable ones included, in the same order as the options
        // table, with null values passed to their delegates as they are.
        writer.beginObject()
        writer.name("_links")
        nullableCardLinksAdapter.toJson(writer, value_._links)
        writer.name("behaviors")
        listOfScheduledBehaviorAdapter.toJson(writer, value_.behaviors)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("isInCatchUpArchive")
        nullableBooleanAdapter.toJson(writer, value_.isInCatchUpArchive)
        writer.name("isInMyList")
        nullableBooleanAdapter.toJson(writer, value_.isInMyList)
        writer.name("imdbRating")
        nullableStringAdapter.toJson(writer, value_.imdbRating)
        writer.name("labels")
        nullableListOfScheduledTextAdapter.toJson(writer, value_.labels)
        writer.name("linearEnd")
        nullableDateAdapter.toJson(writer, value_.linearEnd)
        writer.name("linearStart")
        nullableDateAdapter.toJson(writer, value_.linearStart)
        writer.name("logo")
        nullableStringAdapter.toJson(writer, value_.logo)
        writer.name("seriesName")
        stringAdapter.toJson(writer, value_.seriesName)
        writer.name("states")
        listOfScheduledStateAdapter.toJson(writer, value_.states)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value_.subtitle)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }
}
