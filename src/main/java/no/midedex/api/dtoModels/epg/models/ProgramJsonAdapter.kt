/*
 * Reads and writes a Program as a JSON object with five keys, passing each value to a nested Moshi
 * adapter that is fetched once at construction. fromJson matches each key by its index in options
 * and stores the value in a local nullable variable, then builds the Program. The two dates must
 * be present and non-null, while the other three keys may be absent or null. toJson writes the
 * same five keys in the same order as options.
 */
package no.midedex.api.dtoModels.epg.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.util.Date

import com.squareup.moshi.internal.Util

import no.midedex.api.models.card.Card
import no.midedex.api.models.card.EpgGridAssetLinks

class ProgramJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Program>() {
    /**
     * selectName returns the position in this list, so the when branches 0 to 4 in fromJson must
     * follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "_links", "broadcastedTime", "broadcastedTimeEnd", "card",
        "isExternalCatchup"
    )

    private val nullableEpgGridAssetLinksAdapter: JsonAdapter<EpgGridAssetLinks?> =
        moshi.adapter(EpgGridAssetLinks::class.java, emptySet(), "_links")

    /**
     * Both broadcastedTime and broadcastedTimeEnd use this one adapter.
     */
    private val dateAdapter: JsonAdapter<Date> =
        moshi.adapter(Date::class.java, emptySet(), "broadcastedTime")

    private val nullableCardAdapter: JsonAdapter<Card?> =
        moshi.adapter(Card::class.java, emptySet(), "card")

    /**
     * javaObjectType gives the boxed Boolean, so a JSON null can be read as null instead of
     * needing a primitive value.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isExternalCatchup")

    /**
     * Capacity 29 is the exact length of the result: 21 characters for the prefix and opening
     * parenthesis, 7 for Program and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Program").append(')')
    }

    override fun fromJson(reader: JsonReader): Program {
        var _links: EpgGridAssetLinks? = null
        var broadcastedTime: Date? = null
        var broadcastedTimeEnd: Date? = null
        var card: Card? = null
        var isExternalCatchup: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> _links = nullableEpgGridAssetLinksAdapter.fromJson(reader)
                // An explicit JSON null throws unexpectedNull at once. A missing key instead
                // leaves the variable null, and the missing-property check at construction below
                // throws.
                1 -> broadcastedTime = dateAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("broadcastedTime", "broadcastedTime", reader)
                2 -> broadcastedTimeEnd = dateAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("broadcastedTimeEnd", "broadcastedTimeEnd", reader)
                // If a key appears more than once, each branch overwrites its variable, so the
                // last value wins.
                3 -> card = nullableCardAdapter.fromJson(reader)
                4 -> isExternalCatchup = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the two dates are checked here. The nullable fields pass through as read, and stay
        // null if their key never appeared.
        return Program(
            _links = _links,
            broadcastedTime = broadcastedTime
                ?: throw Util.missingProperty("broadcastedTime", "broadcastedTime", reader),
            broadcastedTimeEnd = broadcastedTimeEnd
                ?: throw Util.missingProperty("broadcastedTimeEnd", "broadcastedTimeEnd", reader),
            card = card,
            isExternalCatchup = isExternalCatchup,
        )
    }

    override fun toJson(writer: JsonWriter, value_: Program?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_links")
        nullableEpgGridAssetLinksAdapter.toJson(writer, value_._links)
        writer.name("broadcastedTime")
        dateAdapter.toJson(writer, value_.broadcastedTime)
        writer.name("broadcastedTimeEnd")
        dateAdapter.toJson(writer, value_.broadcastedTimeEnd)
        writer.name("card")
        nullableCardAdapter.toJson(writer, value_.card)
        writer.name("isExternalCatchup")
        nullableBooleanAdapter.toJson(writer, value_.isExternalCatchup)
        writer.endObject()
    }
}
