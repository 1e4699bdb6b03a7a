/*
 * Reads and writes a CardChannel as a JSON object with an integer id and an optional link string.
 * fromJson matches each name against options and sends the value to one of two delegate adapters
 * taken from the Moshi instance at construction. toJson writes both names in a fixed order.
 */
package no.midedex.api.models.card

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CardChannelJsonAdapter(moshi: Moshi) : JsonAdapter<CardChannel?>() {
    /**
     * selectName returns a position in this list, so "id" is 0 and "link" is 1, which must match
     * the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "link")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.java,
        emptySet<Annotation?>(),
        "id"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet<Annotation?>(),
        "link"
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(CardChannel)"
    }

    override fun fromJson(reader: JsonReader): CardChannel? {
        var id: Int? = null
        var link: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = this.intAdapter.fromJson(reader)
                    // A null here means the key was present with a JSON null value. A key that is
                    // missing entirely is reported after the loop by missingProperty instead.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> link = this.nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Duplicate keys are not rejected, because each branch overwrites its local, so the last
        // value read wins.
        return id?.let {
            CardChannel(
                id = it,
                link = link)
        } ?: throw Util.missingProperty("id", "id", reader)
    }

    override fun toJson(writer: JsonWriter, value_: CardChannel?) {
        // This adapter cannot write null as an object, so callers that may pass null must wrap it
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.intAdapter.toJson(writer, value_.id)
        writer.name("link")
        this.nullableStringAdapter.toJson(writer, value_.link)
        writer.endObject()
    }
}
