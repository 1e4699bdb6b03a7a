/*
 * Converts DTOTitle objects to and from JSON with Moshi, one property at a time. fromJson matches
 * each key against a fixed name table and decodes its value with a delegate adapter into a local
 * variable. It records in a bit mask which of the five list fields were read, then builds the
 * object through DTOTitle's reflective default-argument constructor, which is looked up once and
 * cached. toJson writes every property back under the same names and in the same order as the
 * table. The delegate adapters are fetched from the Moshi instance once, at construction, and
 * reused on every call.
 */
package no.midedex.api.dto_models.title

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import no.midedex.api.dto_models.links.DTOLinks
import no.midedex.api.models.title.StreamingMode
import no.midedex.api.models.title.TitleType
import java.lang.reflect.Constructor
import java.util.Date

/**
 * Apart from constructorRef, every field is set in the constructor and never reassigned, so one
 * instance can be kept and reused for repeated reads and writes.
 */
class DTOTitleJsonAdapter(moshi: Moshi) : JsonAdapter<DTOTitle>() {

    /**
     * Each name's position here is the index selectName returns, so it must stay in step with the
     * when branches in fromJson and, for the list fields, with the mask bit cleared there. Adding
     * or reordering a name shifts every later index.
     */
    private val options = JsonReader.Options.of(
        "id", "name", "originalTitle", "imagePackUri", "duration", "description",
        "directors", "actors", "type", "categories", "genres", "originChannel",
        "broadcastedTime", "broadcastedTimeEnd", "season", "episode", "episodeCount",
        "seriesId", "ageLimit", "hd", "productionYear", "productionCountry",
        "availableEpisodes", "availableSeasons", "price", "trailers", "evteTixLinks",
        "_links", "titleType", "creditsStartTime",
        "seasonName", "seasonDescription", "seriesName", "seriesDescription",
        "watchNext", "isJunior", "inCatchupArchive", "startOverExpiryTime",
        "insideTheHomeAvailability", "everywhereAvailability", "streamingMode", "progressSeconds",
        "progressPercent", "lastWatched", "isInWishList", "rented", "rentedTo", "rentedActive",
        "subscription", "imdbRating",
    )

    /**
     * The trailing name is only the first field that uses this adapter; the same String adapter
     * serves every string key.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * Requested with the boxed Integer type so a JSON null comes back as a Kotlin null. It is
     * shared by duration, season, episode, episodeCount, ageLimit, productionYear,
     * availableEpisodes, availableSeasons and creditsStartTime.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "duration")
    /**
     * Typed as a non-null List, yet fromJson still checks its result: a null from this adapter
     * turns into an error for directors, actors, categories and genres.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "directors",
    )
    /**
     * The nested channel object is decoded by whatever adapter Moshi supplies for
     * DTOOriginChannel, and null passes straight through.
     */
    private val nullableOriginChannelAdapter: JsonAdapter<DTOOriginChannel?> =
        moshi.adapter(DTOOriginChannel::class.java, emptySet(), "originChannel")
    /**
     * Shared by broadcastedTime, broadcastedTimeEnd, startOverExpiryTime, lastWatched, rented and
     * rentedTo. The date format is whatever the Moshi instance has registered for Date.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "broadcastedTime")
    /**
     * Shared by hd, isJunior, inCatchupArchive, isInWishList, rentedActive and subscription.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hd")
    /**
     * Shared by price and imdbRating.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "price")
    /**
     * Used only for trailers, which gets the same null check as the string lists.
     */
    private val listOfPlayInfoAdapter: JsonAdapter<List<DTOPlayInfo>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, DTOPlayInfo::class.java), emptySet(), "trailers",
    )
    private val nullableEvteTixLinksAdapter: JsonAdapter<DTOEvteTixLinks?> =
        moshi.adapter(DTOEvteTixLinks::class.java, emptySet(), "evteTixLinks")
    private val nullableLinksAdapter: JsonAdapter<DTOLinks?> = moshi.adapter(DTOLinks::class.java, emptySet(), "_links")
    /**
     * Enum values are parsed by the Moshi-provided TitleType adapter, and the same kind of lookup
     * is used for StreamingMode below.
     */
    private val nullableTitleTypeAdapter: JsonAdapter<TitleType?> =
        moshi.adapter(TitleType::class.java, emptySet(), "titleType")
    private val nullableEpisodeSelectionAdapter: JsonAdapter<DTOEpisodeSelection?> =
        moshi.adapter(DTOEpisodeSelection::class.java, emptySet(), "watchNext")
    /**
     * A single instance reads both insideTheHomeAvailability and everywhereAvailability.
     */
    private val nullableAvailabilityAdapter: JsonAdapter<DTOAvailability?> =
        moshi.adapter(DTOAvailability::class.java, emptySet(), "insideTheHomeAvailability")
    private val nullableStreamingModeAdapter: JsonAdapter<StreamingMode?> =
        moshi.adapter(StreamingMode::class.java, emptySet(), "streamingMode")
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "progressSeconds")
    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "progressPercent")

    @Volatile
    private var constructorRef: Constructor<DTOTitle>? = null

    /**
     * Reads exactly one JSON object and returns a new DTOTitle. A field never assigned reaches the
     * constructor as null.
     */
    override fun fromJson(reader: JsonReader): DTOTitle {
        // Every local starts as null, so a key missing from the JSON passes null to the
        // constructor. For the five list fields, a missing key also leaves its mask bit set.
        var id: String? = null
        var name: String? = null
        var originalTitle: String? = null
        var imagePackUri: String? = null
        var duration: Int? = null
        var description: String? = null
        var directors: List<String>? = null
        var actors: List<String>? = null
        var type: String? = null
        var categories: List<String>? = null
        var genres: List<String>? = null
        var originChannel: DTOOriginChannel? = null
        var broadcastedTime: Date? = null
        var broadcastedTimeEnd: Date? = null
        var season: Int? = null
        var episode: Int? = null
        var episodeCount: Int? = null
        var seriesId: String? = null
        var ageLimit: Int? = null
        var hd: Boolean? = null
        var productionYear: Int? = null
        var productionCountry: String? = null
        var availableEpisodes: Int? = null
        var availableSeasons: Int? = null
        var price: Double? = null
        var trailers: List<DTOPlayInfo>? = null
        var evteTixLinks: DTOEvteTixLinks? = null
        var links: DTOLinks? = null
        var titleType: TitleType? = null
        var creditsStartTime: Int? = null
        var seasonName: String? = null
        var seasonDescription: String? = null
        var seriesName: String? = null
        var seriesDescription: String? = null
        var watchNext: DTOEpisodeSelection? = null
        var isJunior: Boolean? = null
        var inCatchupArchive: Boolean? = null
        var startOverExpiryTime: Date? = null
        var insideTheHomeAvailability: DTOAvailability? = null
        var everywhereAvailability: DTOAvailability? = null
        var streamingMode: StreamingMode? = null
        var progressSeconds: Long? = null
        var progressPercent: Float? = null
        var lastWatched: Date? = null
        var isInWishList: Boolean? = null
        var rented: Date? = null
        var rentedTo: Date? = null
        var rentedActive: Boolean? = null
        var subscription: Boolean? = null
        var imdbRating: Double? = null
        // Fails if the next token is not the start of an object, for example a bare JSON null.
        reader.beginObject()
        // A cleared bit tells the default constructor that the parameter was read and its default must not be used.
        var mask = 0xffffffff.toInt()
        // Keys may arrive in any order, and a key seen twice keeps the value read last.
        while (reader.hasNext()) {
            // Returns the matching index into options, or -1 for a name the table does not
            // contain.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their whole value, nested objects
                    // included, so extra fields do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                // For nullable fields, a JSON null simply stores null and no mask bit is touched.
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> originalTitle = nullableStringAdapter.fromJson(reader)
                3 -> imagePackUri = nullableStringAdapter.fromJson(reader)
                4 -> duration = nullableIntAdapter.fromJson(reader)
                5 -> description = nullableStringAdapter.fromJson(reader)
                6 -> {
                    // A JSON null for directors aborts the whole parse with the error
                    // Util.unexpectedNull builds from the property name, the JSON name and the
                    // reader's path, rather than storing null.
                    directors = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "directors", "directors", reader,
                    )
                    // Clears bit 6 (0x40), matching the index of directors in options.
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    actors = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "actors", "actors", reader,
                    )
                    // Clears bit 7 (0x80) for actors.
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> type = nullableStringAdapter.fromJson(reader)
                9 -> {
                    categories = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "categories", "categories", reader,
                    )
                    // Clears bit 9 (0x200) for categories; bit 8, belonging to type, is left
                    // alone.
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    genres = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "genres", "genres", reader,
                    )
                    // Clears bit 10 (0x400) for genres.
                    mask = mask and 0xfffffbff.toInt()
                }
                11 -> originChannel = nullableOriginChannelAdapter.fromJson(reader)
                12 -> broadcastedTime = nullableDateAdapter.fromJson(reader)
                13 -> broadcastedTimeEnd = nullableDateAdapter.fromJson(reader)
                14 -> season = nullableIntAdapter.fromJson(reader)
                15 -> episode = nullableIntAdapter.fromJson(reader)
                16 -> episodeCount = nullableIntAdapter.fromJson(reader)
                17 -> seriesId = nullableStringAdapter.fromJson(reader)
                18 -> ageLimit = nullableIntAdapter.fromJson(reader)
                19 -> hd = nullableBooleanAdapter.fromJson(reader)
                20 -> productionYear = nullableIntAdapter.fromJson(reader)
                21 -> productionCountry = nullableStringAdapter.fromJson(reader)
                22 -> availableEpisodes = nullableIntAdapter.fromJson(reader)
                23 -> availableSeasons = nullableIntAdapter.fromJson(reader)
                24 -> price = nullableDoubleAdapter.fromJson(reader)
                25 -> {
                    trailers = listOfPlayInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "trailers", "trailers", reader,
                    )
                    // Clears bit 25 (0x02000000), the trailers index. This is the only bit cleared
                    // above bit 10.
                    mask = mask and 0xfdffffff.toInt()
                }
                26 -> evteTixLinks = nullableEvteTixLinksAdapter.fromJson(reader)
                // The JSON key is "_links" at index 27, but the value is held in the local links;
                // toJson reads it back from value._links.
                27 -> links = nullableLinksAdapter.fromJson(reader)
                28 -> titleType = nullableTitleTypeAdapter.fromJson(reader)
                29 -> creditsStartTime = nullableIntAdapter.fromJson(reader)
                30 -> seasonName = nullableStringAdapter.fromJson(reader)
                31 -> seasonDescription = nullableStringAdapter.fromJson(reader)
                32 -> seriesName = nullableStringAdapter.fromJson(reader)
                33 -> seriesDescription = nullableStringAdapter.fromJson(reader)
                34 -> watchNext = nullableEpisodeSelectionAdapter.fromJson(reader)
                35 -> isJunior = nullableBooleanAdapter.fromJson(reader)
                36 -> inCatchupArchive = nullableBooleanAdapter.fromJson(reader)
                37 -> startOverExpiryTime = nullableDateAdapter.fromJson(reader)
                38 -> insideTheHomeAvailability = nullableAvailabilityAdapter.fromJson(reader)
                39 -> everywhereAvailability = nullableAvailabilityAdapter.fromJson(reader)
                40 -> streamingMode = nullableStreamingModeAdapter.fromJson(reader)
                41 -> progressSeconds = nullableLongAdapter.fromJson(reader)
                42 -> progressPercent = nullableFloatAdapter.fromJson(reader)
                43 -> lastWatched = nullableDateAdapter.fromJson(reader)
                44 -> isInWishList = nullableBooleanAdapter.fromJson(reader)
                45 -> rented = nullableDateAdapter.fromJson(reader)
                46 -> rentedTo = nullableDateAdapter.fromJson(reader)
                47 -> rentedActive = nullableBooleanAdapter.fromJson(reader)
                48 -> subscription = nullableBooleanAdapter.fromJson(reader)
                49 -> imdbRating = nullableDoubleAdapter.fromJson(reader)
            }
        }
        // Consumes the closing brace so the caller's reader is positioned just after this object.
        reader.endObject()
        // Reads the volatile field once, so the rest of the method works with a single value.
        var localConstructor = constructorRef
        if (localConstructor == null) {
            // Looks up the synthetic constructor Kotlin generates for default arguments: the 50
            // property types in DTOTitle's parameter order, boxed where nullable, then two
            // primitive int masks and the marker type. If DTOTitle's parameters change, this list
            // must change with them, or getDeclaredConstructor throws NoSuchMethodException on the
            // first parse.
            localConstructor = DTOTitle::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                Int::class.javaObjectType, String::class.java, List::class.java, List::class.java,
                String::class.java, List::class.java, List::class.java, DTOOriginChannel::class.java,
                Date::class.java, Date::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                Int::class.javaObjectType, String::class.java, Int::class.javaObjectType,
                Boolean::class.javaObjectType, Int::class.javaObjectType, String::class.java,
                Int::class.javaObjectType, Int::class.javaObjectType, Double::class.javaObjectType,
                List::class.java, DTOEvteTixLinks::class.java, DTOLinks::class.java,
                TitleType::class.java, Int::class.javaObjectType, String::class.java, String::class.java,
                String::class.java, String::class.java, DTOEpisodeSelection::class.java,
                Boolean::class.javaObjectType, Boolean::class.javaObjectType, Date::class.java,
                DTOAvailability::class.java, DTOAvailability::class.java, StreamingMode::class.java,
                Long::class.javaObjectType, Float::class.javaObjectType, Date::class.java,
                Boolean::class.javaObjectType, Date::class.java, Date::class.java,
                Boolean::class.javaObjectType, Boolean::class.javaObjectType, Double::class.javaObjectType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
        }
        // Arguments follow the same order as the lookup. mask covers parameters 0 to 31 and the
        // second int, passed as -1, covers the remaining 18. The marker argument is null. Any
        // exception thrown while DTOTitle initialises arrives wrapped in
        // InvocationTargetException.
        return localConstructor.newInstance(
            id, name, originalTitle, imagePackUri, duration, description, directors, actors,
            type, categories, genres, originChannel, broadcastedTime, broadcastedTimeEnd,
            season, episode, episodeCount, seriesId, ageLimit, hd, productionYear,
            productionCountry, availableEpisodes, availableSeasons, price, trailers,
            evteTixLinks, links, titleType, creditsStartTime, seasonName,
            seasonDescription, seriesName, seriesDescription, watchNext, isJunior,
            inCatchupArchive, startOverExpiryTime, insideTheHomeAvailability,
            everywhereAvailability, streamingMode, progressSeconds, progressPercent,
            lastWatched, isInWishList, rented, rentedTo, rentedActive, subscription,
            imdbRating, mask, -1, null,
        )
    }

    /**
     * Writes every property, null or not, under the same names as options and in the same order.
     * Whether null entries appear in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: DTOTitle?) {
        // A null DTOTitle is rejected here. Writing a JSON null instead needs the nullSafe()
        // wrapper, which handles null before this method is called.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output is one flat object with 50 keys, and every nested type is handed to its
        // delegate adapter.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("originalTitle")
        nullableStringAdapter.toJson(writer, value.originalTitle)
        writer.name("imagePackUri")
        nullableStringAdapter.toJson(writer, value.imagePackUri)
        writer.name("duration")
        nullableIntAdapter.toJson(writer, value.duration)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("directors")
        // The list adapters take the property exactly as stored, with no null check on this side.
        listOfStringAdapter.toJson(writer, value.directors)
        writer.name("actors")
        listOfStringAdapter.toJson(writer, value.actors)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("categories")
        listOfStringAdapter.toJson(writer, value.categories)
        writer.name("genres")
        listOfStringAdapter.toJson(writer, value.genres)
        writer.name("originChannel")
        nullableOriginChannelAdapter.toJson(writer, value.originChannel)
        writer.name("broadcastedTime")
        nullableDateAdapter.toJson(writer, value.broadcastedTime)
        writer.name("broadcastedTimeEnd")
        nullableDateAdapter.toJson(writer, value.broadcastedTimeEnd)
        writer.name("season")
        nullableIntAdapter.toJson(writer, value.season)
        writer.name("episode")
        nullableIntAdapter.toJson(writer, value.episode)
        writer.name("episodeCount")
        nullableIntAdapter.toJson(writer, value.episodeCount)
        writer.name("seriesId")
        nullableStringAdapter.toJson(writer, value.seriesId)
        writer.name("ageLimit")
        nullableIntAdapter.toJson(writer, value.ageLimit)
        writer.name("hd")
        nullableBooleanAdapter.toJson(writer, value.hd)
        writer.name("productionYear")
        nullableIntAdapter.toJson(writer, value.productionYear)
        writer.name("productionCountry")
        nullableStringAdapter.toJson(writer, value.productionCountry)
        writer.name("availableEpisodes")
        nullableIntAdapter.toJson(writer, value.availableEpisodes)
        writer.name("availableSeasons")
        nullableIntAdapter.toJson(writer, value.availableSeasons)
        writer.name("price")
        nullableDoubleAdapter.toJson(writer, value.price)
        writer.name("trailers")
        // trailers goes through the DTOPlayInfo list adapter, the counterpart of index 25 in
        // fromJson.
        listOfPlayInfoAdapter.toJson(writer, value.trailers)
        writer.name("evteTixLinks")
        nullableEvteTixLinksAdapter.toJson(writer, value.evteTixLinks)
        // Writing the "_links" key lets the output be read back through index 27 of options.
        writer.name("_links")
        nullableLinksAdapter.toJson(writer, value._links)
        writer.name("titleType")
        nullableTitleTypeAdapter.toJson(writer, value.titleType)
        writer.name("creditsStartTime")
        nullableIntAdapter.toJson(writer, value.creditsStartTime)
        writer.name("seasonName")
        nullableStringAdapter.toJson(writer, value.seasonName)
        writer.name("seasonDescription")
        nullableStringAdapter.toJson(writer, value.seasonDescription)
        writer.name("seriesName")
        nullableStringAdapter.toJson(writer, value.seriesName)
        writer.name("seriesDescription")
        nullableStringAdapter.toJson(writer, value.seriesDescription)
        writer.name("watchNext")
        nullableEpisodeSelectionAdapter.toJson(writer, value.watchNext)
        writer.name("isJunior")
        nullableBooleanAdapter.toJson(writer, value.isJunior)
        writer.name("inCatchupArchive")
        nullableBooleanAdapter.toJson(writer, value.inCatchupArchive)
        writer.name("startOverExpiryTime")
        nullableDateAdapter.toJson(writer, value.startOverExpiryTime)
        writer.name("insideTheHomeAvailability")
        nullableAvailabilityAdapter.toJson(writer, value.insideTheHomeAvailability)
        writer.name("everywhereAvailability")
        nullableAvailabilityAdapter.toJson(writer, value.everywhereAvailability)
        writer.name("streamingMode")
        nullableStreamingModeAdapter.toJson(writer, value.streamingMode)
        writer.name("progressSeconds")
        nullableLongAdapter.toJson(writer, value.progressSeconds)
        writer.name("progressPercent")
        nullableFloatAdapter.toJson(writer, value.progressPercent)
        writer.name("lastWatched")
        nullableDateAdapter.toJson(writer, value.lastWatched)
        writer.name("isInWishList")
        nullableBooleanAdapter.toJson(writer, value.isInWishList)
        writer.name("rented")
        nullableDateAdapter.toJson(writer, value.rented)
        writer.name("rentedTo")
        nullableDateAdapter.toJson(writer, value.rentedTo)
        writer.name("rentedActive")
        nullableBooleanAdapter.toJson(writer, value.rentedActive)
        writer.name("subscription")
        nullableBooleanAdapter.toJson(writer, value.subscription)
        writer.name("imdbRating")
        nullableDoubleAdapter.toJson(writer, value.imdbRating)
        // Every name() call above is followed by exactly one value, which the writer requires
        // before the next name or before closing the object.
        writer.endObject()
    }

    /**
     * The builder's initial capacity of 30 is exactly the length of the result:
     * "GeneratedJsonAdapter(" (21) + "DTOTitle" (8) + ")" (1).
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("DTOTitle").append(')')
    }
}
