/*
 * Converts Card objects to and from JSON objects with sixteen known keys. The constructor asks
 * Moshi for one delegate adapter per distinct value type. fromJson reads names in any order into
 * local slots, skips unknown names, and then checks that every required field was seen before it
 * builds the Card. toJson writes all sixteen names in a fixed order through the same delegates.
 * The required fields are behaviors, id, image, states, subtitles, title and tracking; the others
 * default to null when missing.
 */
package no.midedex.api.models.card

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import no.midedex.api.models.common.Logo
import no.midedex.api.models.common.Tracking
import no.midedex.api.models.common.UserData

public class CardJsonAdapter(moshi: Moshi) : JsonAdapter<Card?>() {
    /**
     * selectName returns indices in this order, for example "_links" is 0, "title" is 12 and
     * "rentalPrice" is 15. Adding or reordering a name means renumbering the when branches in
     * fromJson to match.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "_links", "behaviors", "channel", "contentInfo", "description", "id", "image", "imdbRating",
            "labels", "logos", "states", "subtitles", "title", "tracking", "userData", "rentalPrice"
        )

    private val nullableCardLinksAdapter: JsonAdapter<CardLinks?> =
        moshi.adapter<CardLinks?>(
            CardLinks::class.java, emptySet<Annotation>(), "_links"
        )

    /**
     * Used for a required list. An empty JSON array is accepted and gives an empty list; only null
     * or absence makes fromJson fail.
     */
    private val listOfScheduledBehaviorAdapter: JsonAdapter<List<ScheduledBehavior>> =
        moshi.adapter<List<ScheduledBehavior>>(
            Types.newParameterizedType(List::class.java, ScheduledBehavior::class.java),
            emptySet(),
            "behaviors"
        )

    private val nullableCardChannelAdapter: JsonAdapter<CardChannel?> =
        moshi.adapter<CardChannel?>(
            CardChannel::class.java, emptySet<Annotation>(), "channel"
        )

    private val nullableContentInfoAdapter: JsonAdapter<ContentInfo?> =
        moshi.adapter<ContentInfo?>(
            ContentInfo::class.java, emptySet<Annotation>(), "contentInfo"
        )

    /**
     * Shared by description, imdbRating and rentalPrice, both when reading and when writing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(
            String::class.java, emptySet<Annotation>(), "description"
        )

    /**
     * Shared by id, image and title. Each of these is null-checked right after it is read.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java, emptySet<Annotation>(), "id"
        )

    /**
     * Labels and subtitles have the same element type, but labels goes through this nullable form
     * while subtitles uses the separate non-null adapter below.
     */
    private val nullableListOfScheduledTextAdapter: JsonAdapter<List<ScheduledText>?> =
        moshi.adapter<List<ScheduledText>?>(
            Types.newParameterizedType(List::class.java, ScheduledText::class.java),
            emptySet(),
            "labels"
        )

    private val nullableListOfLogoAdapter: JsonAdapter<List<Logo>?> =
        moshi.adapter<List<Logo>?>(
            Types.newParameterizedType(List::class.java, Logo::class.java),
            emptySet(),
            "logos"
        )

    private val listOfScheduledStateAdapter: JsonAdapter<List<ScheduledState>> =
        moshi.adapter<List<ScheduledState>>(
            Types.newParameterizedType(List::class.java, ScheduledState::class.java),
            emptySet(),
            "states"
        )

    private val listOfScheduledTextAdapter: JsonAdapter<List<ScheduledText>> =
        moshi.adapter<List<ScheduledText>>(
            Types.newParameterizedType(List::class.java, ScheduledText::class.java),
            emptySet(),
            "subtitles"
        )

    private val trackingAdapter: JsonAdapter<Tracking> =
        moshi.adapter<Tracking>(
            Tracking::class.java, emptySet<Annotation>(), "tracking"
        )

    private val nullableUserDataAdapter: JsonAdapter<UserData?> =
        moshi.adapter<UserData?>(
            UserData::class.java, emptySet<Annotation>(), "userData"
        )

    override fun toString(): String {
        return "GeneratedJsonAdapter(Card)"
    }

    /**
     * Every local starts as null, so after the loop a null local means its key was never seen. A
     * required key that is present but null fails inside the loop with unexpectedNull, while one
     * that is absent fails after endObject with missingProperty. Duplicate keys overwrite earlier
     * values.
     */
    override fun fromJson(reader: JsonReader): Card {
        // These locals reuse the adapter field names, which is why the loop must reach the
        // adapters through this.
        var nullableCardLinksAdapter: CardLinks? = null
        var listOfScheduledBehaviorAdapter: List<ScheduledBehavior>? = null
        var nullableCardChannelAdapter: CardChannel? = null
        var nullableContentInfoAdapter: ContentInfo? = null
        var nullableStringAdapter: String? = null
        var stringAdapter: String? = null
        var image: String? = null
        var imdbRating: String? = null
        var nullableListOfScheduledTextAdapter: List<ScheduledText>? = null
        var nullableListOfLogoAdapter: List<Logo>? = null
        var listOfScheduledStateAdapter: List<ScheduledState>? = null
        var listOfScheduledTextAdapter: List<ScheduledText>? = null
        var title: String? = null
        var trackingAdapter: Tracking? = null
        var nullableUserDataAdapter: UserData? = null
        var rentalPrice: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Nullable branches store whatever the delegate returns, JSON null included, with
                // no check.
                0 -> nullableCardLinksAdapter = this.nullableCardLinksAdapter.fromJson(reader)
                1 -> {
                    listOfScheduledBehaviorAdapter = this.listOfScheduledBehaviorAdapter.fromJson(reader)
                    if (listOfScheduledBehaviorAdapter == null) {
                        throw Util.unexpectedNull("behaviors", "behaviors", reader)
                    }
                }

                2 -> nullableCardChannelAdapter = this.nullableCardChannelAdapter.fromJson(reader)

                3 -> nullableContentInfoAdapter = this.nullableContentInfoAdapter.fromJson(reader)

                4 -> nullableStringAdapter = this.nullableStringAdapter.fromJson(reader)

                5 -> {
                    // For example, {"id": null} fails here with unexpectedNull, while an object
                    // with no "id" key gets past the loop and fails at the missing-property check
                    // instead.
                    stringAdapter = this.stringAdapter.fromJson(reader)
                    if (stringAdapter == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                6 -> {
                    // image is read through the same non-null stringAdapter as id and title.
                    image = this.stringAdapter.fromJson(reader)
                    if (image == null) {
                        throw Util.unexpectedNull("image", "image", reader)
                    }
                }
                // imdbRating shares the nullable string adapter with description, so a JSON null
                // is kept as null.
                7 -> imdbRating = this.nullableStringAdapter.fromJson(reader)

                8 -> nullableListOfScheduledTextAdapter = this.nullableListOfScheduledTextAdapter.fromJson(reader)

                9 -> nullableListOfLogoAdapter = this.nullableListOfLogoAdapter.fromJson(reader)

                10 -> {
                    listOfScheduledStateAdapter = this.listOfScheduledStateAdapter.fromJson(reader)
                    if (listOfScheduledStateAdapter == null) {
                        throw Util.unexpectedNull("states", "states", reader)
                    }
                }
                11 -> {
                    listOfScheduledTextAdapter = this.listOfScheduledTextAdapter.fromJson(reader)
                    if (listOfScheduledTextAdapter == null) {
                        throw Util.unexpectedNull("subtitles", "subtitles", reader)
                    }
                }
                12 -> {
                    title = this.stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                13 -> {
                    // tracking is required, unlike userData and the other nested objects, which
                    // may be null or absent.
                    trackingAdapter = this.trackingAdapter.fromJson(reader)
                    if (trackingAdapter == null) {
                        throw Util.unexpectedNull("tracking", "tracking", reader)
                    }
                }
                14 -> nullableUserDataAdapter = this.nullableUserDataAdapter.fromJson(reader)

                15 -> rentalPrice = this.nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // These checks run in a fixed order. When several required keys are missing, only the
        // first in the sequence behaviors, id, image, states, subtitles, title, tracking is
        // reported.
        if (listOfScheduledBehaviorAdapter == null) {
            throw Util.missingProperty("behaviors", "behaviors", reader)
        }
        if (stringAdapter == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (image == null) {
            throw Util.missingProperty("image", "image", reader)
        }
        if (listOfScheduledStateAdapter == null) {
            throw Util.missingProperty("states", "states", reader)
        }
        if (listOfScheduledTextAdapter == null) {
            throw Util.missingProperty("subtitles", "subtitles", reader)
        }
        if (title == null) {
            throw Util.missingProperty("title", "title", reader)
        }
        if (trackingAdapter == null) {
            throw Util.missingProperty("tracking", "tracking", reader)
        }
        // The checks above have smart-cast every required local to non-null, so the constructor
        // call compiles without assertions.
        return Card(
            _links = nullableCardLinksAdapter,
            behaviors = listOfScheduledBehaviorAdapter,
            channel = nullableCardChannelAdapter,
            contentInfo = nullableContentInfoAdapter,
            description = nullableStringAdapter,
            id = stringAdapter,
            image = image,
            imdbRating = imdbRating,
            labels = nullableListOfScheduledTextAdapter,
            logos = nullableListOfLogoAdapter,
            states = listOfScheduledStateAdapter,
            subtitles = listOfScheduledTextAdapter,
            title = title,
            tracking = trackingAdapter,
            userData = nullableUserDataAdapter,
            rentalPrice = rentalPrice
        )
    }

    /**
     * The declared type is nullable, but null cannot be written as a Card object, so callers must
     * wrap the adapter with nullSafe() to write null.
     */
    override fun toJson(writer: JsonWriter, value_: Card?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // A name is written for all sixteen properties, nulls included. How a null value is
        // emitted is left to the nullable delegate and the writer.
        writer.beginObject()
        writer.name("_links")
        nullableCardLinksAdapter.toJson(writer, value_._links)

        writer.name("behaviors")
        listOfScheduledBehaviorAdapter.toJson(writer, value_.behaviors)

        writer.name("channel")
        nullableCardChannelAdapter.toJson(writer, value_.channel)

        writer.name("contentInfo")
        nullableContentInfoAdapter.toJson(writer, value_.contentInfo)

        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)

        // id, image and title all go through the non-null stringAdapter, matching the checks
        // fromJson applies to them.
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)

        writer.name("image")
        stringAdapter.toJson(writer, value_.image)

        writer.name("imdbRating")
        nullableStringAdapter.toJson(writer, value_.imdbRating)

        writer.name("labels")
        nullableListOfScheduledTextAdapter.toJson(writer, value_.labels)

        writer.name("logos")
        nullableListOfLogoAdapter.toJson(writer, value_.logos)

        writer.name("states")
        listOfScheduledStateAdapter.toJson(writer, value_.states)

        writer.name("subtitles")
        listOfScheduledTextAdapter.toJson(writer, value_.subtitles)

        writer.name("title")
        stringAdapter.toJson(writer, value_.title)

        writer.name("tracking")
        trackingAdapter.toJson(writer, value_.tracking)

        writer.name("userData")
        nullableUserDataAdapter.toJson(writer, value_.userData)

        // rentalPrice is written last, in the same place it holds in options, and like description
        // it may be null.
        writer.name("rentalPrice")
        nullableStringAdapter.toJson(writer, value_.rentalPrice)

        writer.endObject()
    }
}
