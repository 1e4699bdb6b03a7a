/*
 * Converts DTOCard values to and from JSON with Moshi, without reflection over DTOCard's fields.
 * Construction resolves one delegate adapter per property type from the supplied Moshi instance,
 * and fromJson and toJson reuse those delegates on every call. Reading walks one JSON object,
 * matches each key against a fixed table of sixteen names, and passes the value to the matching
 * delegate. It collects the results in locals before building the card. Writing emits the same
 * sixteen keys in table order, each through the delegate used for reading.
 */
package no.midedex.api.dtoModels.card

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import no.midedex.api.dtoModels.common.DTOLogo
import no.midedex.api.dtoModels.common.DTOTracking
import no.midedex.api.dtoModels.common.DTOUserData
import no.midedex.api.models.card.ContentInfo

/**
 * The delegates come from the moshi passed in, so any custom adapters for nested types must
 * already be part of that instance; each lookup happens once and is reused for every call.
 */
class DTOCardJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DTOCard>() {
    /**
     * Position in this list is the index selectName returns, and fromJson's when branches are
     * keyed on those positions, so reordering or inserting a name without renumbering the branches
     * routes values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "_links",
        "behaviors",
        "channel",
        "contentInfo",
        "description",
        "id",
        "image",
        "imdbRating",
        "labels",
        "logos",
        "states",
        "subtitles",
        "title",
        "tracking",
        "userData",
        "rentalPrice"
    )

    private val nullableDTOCardLinksAdapter: JsonAdapter<no.midedex.api.dtoModels.card.DTOCardLinks?> =
        moshi.adapter(DTOCardLinks::class.java, emptySet(), "_links")

    /**
     * Built from a parameterized List<DTOScheduledBehavior> type because the raw List class
     * carries no element type, and Moshi could not choose an element adapter.
     */
    private val nullableListOfDTOScheduledBehaviorAdapter:
            JsonAdapter<List<DTOScheduledBehavior>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                DTOScheduledBehavior::class.java
            ),
            emptySet(),
            "behaviors"
        )

    private val nullableDTOCardChannelAdapter: JsonAdapter<no.midedex.api.dtoModels.card.DTOCardChannel?> =
        moshi.adapter(DTOCardChannel::class.java, emptySet(), "channel")

    private val nullableContentInfoAdapter: JsonAdapter<ContentInfo?> =
        moshi.adapter(ContentInfo::class.java, emptySet(), "contentInfo")

    /**
     * This one String adapter serves all six string keys (description, id, image, imdbRating,
     * title, rentalPrice); the "description" name passed here does not limit it to that field.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")

    /**
     * Shared by "labels" and "subtitles" because both hold List<DTOScheduledText>; changing either
     * property's type means giving it its own adapter.
     */
    private val nullableListOfDTOScheduledTextAdapter: JsonAdapter<List<DTOScheduledText>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                DTOScheduledText::class.java
            ),
            emptySet(),
            "labels"
        )

    private val nullableListOfDTOLogoAdapter: JsonAdapter<List<DTOLogo>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, DTOLogo::class.java),
            emptySet(),
            "logos"
        )

    private val nullableListOfDTOScheduledStateAdapter: JsonAdapter<List<DTOScheduledState>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                DTOScheduledState::class.java
            ), emptySet(), "states"
        )

    private val nullableDTOTrackingAdapter: JsonAdapter<DTOTracking?> =
        moshi.adapter(
            DTOTracking::class.java,
            emptySet(), "tracking"
        )

    private val nullableDTOUserDataAdapter: JsonAdapter<DTOUserData?> =
        moshi.adapter(
            DTOUserData::class.java,
            emptySet(), "userData"
        )

    override fun toString(): String = "GeneratedJsonAdapter(DTOCard)"

    @Throws
    override fun fromJson(reader: JsonReader): DTOCard {
        // Every local starts null and is set only when its key appears, so an absent key leaves
        // that property null; no property is treated as required.
        var _links: no.midedex.api.dtoModels.card.DTOCardLinks? = null
        var _behaviors: List<no.midedex.api.dtoModels.card.DTOScheduledBehavior>? = null
        var channel: no.midedex.api.dtoModels.card.DTOCardChannel? = null
        var contentInfo: ContentInfo? = null
        var description: String? = null
        var id: String? = null
        var image: String? = null
        var imdbRating: String? = null
        var labels: List<DTOScheduledText>? = null
        var logos: List<DTOLogo>? = null
        var states: List<DTOScheduledState>? = null
        var subtitles: List<DTOScheduledText>? = null
        var title: String? = null
        var tracking: DTOTracking? = null
        var userData: DTOUserData? = null
        var rentalPrice: String? = null
        // Throws if the current token does not open an object, so an array or bare string fails
        // before any field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's position in options, or -1 for an unknown key; for
            // {"title":"X","foo":1} it yields 12, assigning title, then -1 for foo. When a key
            // repeats, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> _links = nullableDTOCardLinksAdapter.fromJson(reader)
                1 -> _behaviors = nullableListOfDTOScheduledBehaviorAdapter.fromJson(reader)
                2 -> channel = nullableDTOCardChannelAdapter.fromJson(reader)
                3 -> contentInfo = nullableContentInfoAdapter.fromJson(reader)
                4 -> description = nullableStringAdapter.fromJson(reader)
                5 -> id = nullableStringAdapter.fromJson(reader)
                6 -> image = nullableStringAdapter.fromJson(reader)
                7 -> imdbRating = nullableStringAdapter.fromJson(reader)
                8 -> labels = nullableListOfDTOScheduledTextAdapter.fromJson(reader)
                9 -> logos = nullableListOfDTOLogoAdapter.fromJson(reader)
                10 -> states = nullableListOfDTOScheduledStateAdapter.fromJson(reader)
                11 -> subtitles = nullableListOfDTOScheduledTextAdapter.fromJson(reader)
                12 -> title = nullableStringAdapter.fromJson(reader)
                13 -> tracking = nullableDTOTrackingAdapter.fromJson(reader)
                14 -> userData = nullableDTOUserDataAdapter.fromJson(reader)
                15 -> rentalPrice = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // On -1, selectName has not consumed the name, so both the name and its whole
                    // value, including nested objects or arrays, are skipped to leave the reader
                    // on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The card is built from whatever was collected, with no check that id, title or any other
        // field was present.
        return DTOCard(
            _links = _links,
            behaviors = _behaviors,
            channel = channel,
            contentInfo = contentInfo,
            description = description,
            id = id,
            image = image,
            imdbRating = imdbRating,
            labels = labels,
            logos = logos,
            states = states,
            subtitles = subtitles,
            title = title,
            tracking = tracking,
            userData = userData,
            rentalPrice = rentalPrice
        )
    }

    override fun toJson(writer: JsonWriter, value_: DTOCard?) {
        // A null card cannot be written here; callers holding possibly-null values must use this
        // adapter's nullSafe() wrapper instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in options order, and every key is written even when its property is
        // null. Each value goes through the same delegate fromJson uses for that key, which keeps
        // reading and writing symmetric per field.
        writer.beginObject()
        writer.name("_links")
        nullableDTOCardLinksAdapter.toJson(writer, value_._links)
        writer.name("behaviors")
        nullableListOfDTOScheduledBehaviorAdapter.toJson(writer, value_.behaviors)
        writer.name("channel")
        nullableDTOCardChannelAdapter.toJson(
            writer,
            value_.channel
        )
        writer.name("contentInfo")
        nullableContentInfoAdapter.toJson(
            writer,
            value_.contentInfo
        )
        writer.name("description")
        nullableStringAdapter.toJson(
            writer,
            value_.description
        )
        writer.name("id")
        nullableStringAdapter.toJson(
            writer,
            value_.id
        )
        writer.name("image")
        nullableStringAdapter.toJson(
            writer,
            value_.image
        )
        writer.name("imdbRating")
        nullableStringAdapter.toJson(writer, value_.imdbRating)
        writer.name("labels")
        nullableListOfDTOScheduledTextAdapter.toJson(writer, value_.labels)
        writer.name("logos")
        nullableListOfDTOLogoAdapter.toJson(writer, value_.logos)
        writer.name("states")
        nullableListOfDTOScheduledStateAdapter.toJson(writer, value_.states)
        writer.name("subtitles")
        nullableListOfDTOScheduledTextAdapter.toJson(writer, value_.subtitles)
        writer.name("title")
        nullableStringAdapter.toJson(
            writer,
            value_.title
        )
        writer.name("tracking")
        nullableDTOTrackingAdapter.toJson(writer, value_.tracking)
        writer.name("userData")
        nullableDTOUserDataAdapter.toJson(writer, value_.userData)
        writer.name("rentalPrice")
        nullableStringAdapter.toJson(
            writer,
            value_.rentalPrice
        )
        writer.endObject()
    }
}
