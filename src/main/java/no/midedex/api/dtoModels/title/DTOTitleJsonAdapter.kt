/*
 * Converts a title between JSON objects and DTOTitle instances for Moshi, with one sub-adapter per
 * property type, each built once from the Moshi passed in. Reading matches each key by index
 * against a fixed name table and parses its value into a local. It also records in a bit mask
 * which of the five list properties were seen. If all five arrived, the normal constructor builds
 * the object; otherwise a default-argument constructor is found by reflection, cached in a
 * volatile field, and given the mask so missing lists take their defaults. Writing emits every
 * property under its JSON name in a fixed order.
 */
package no.midedex.api.dtoModels.title

import no.midedex.api.dto_models.title.DTOEpisodeSelection
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull

import java.lang.reflect.Constructor
import java.util.Date

import no.midedex.api.dtoModels.card.DTOCard
import no.midedex.api.dtoModels.common.DTOPlayInfo
import no.midedex.api.dtoModels.interactionspoints.DTOInteractionPoints
import no.midedex.api.dtoModels.links.DTOLinks
import no.midedex.api.models.title.StreamingMode
import no.midedex.api.models.title.TitleType

/**
 * Each instance holds its own sub-adapters and constructor cache. The adapters come from the Moshi
 * passed in, so any custom adapters registered there are used for the matching properties.
 */
class DTOTitleJsonAdapter(moshi: Moshi) : JsonAdapter<DTOTitle>() {
    /**
     * Index order here is the contract with fromJson: selectName returns the position of the
     * matched name, and each when branch assumes that position, for example "directors" at 6 and
     * "trailers" at 21. Inserting or reordering a name shifts every later index. The branches, and
     * the bit values cleared for list properties, must then move with it. Options pre-encodes the
     * names so known keys can be matched straight from the input.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "name", "originalTitle", "imagePackUri", "duration",
        "description", "directors", "actors", "categories", "genres",
        "originChannel", "broadcastedTime", "broadcastedTimeEnd", "publishToUtc",
        "season", "episode", "seriesId", "ageLimit", "productionYear",
        "productionCountry", "price", "trailers", "evteTixLinks", "_links",
        "card", "titleType", "creditsStartTime", "seasonName", "seasonDescription",
        "seriesName", "seriesDescription", "isJunior", "inCatchupArchive", "startOverExpiryTime",
        "insideTheHomeAvailability", "everywhereAvailability", "streamingMode", "interactionPoints", "progressSeconds",
        "progressPercent", "lastWatched", "isInWishList", "rented", "rentedTo",
        "rentedActive", "subscription", "imdbRating", "watchNext"
    )

    /**
     * Shared by every String? property. The name argument only labels this lookup; the same
     * instance reads and writes id, name, description, seriesId, the season and series texts and
     * the rest.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "id"
    )
    /**
     * Asks for the boxed Integer type so Moshi hands back an adapter that accepts null. A JSON
     * null for duration, season, episode, ageLimit, productionYear or creditsStartTime then
     * becomes a Kotlin null rather than an error.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "duration"
    )
    /**
     * The type is non-null, and fromJson treats a null result for directors, actors, categories or
     * genres as an error instead of storing it.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "directors"
        )
    private val nullableDTOOriginChannelAdapter: JsonAdapter<DTOOriginChannel?> =
        moshi.adapter(
            DTOOriginChannel::class.java,
            emptySet(), "originChannel"
        )
    /**
     * Moshi has no built-in adapter for java.util.Date. The Moshi passed to this class must
     * therefore have one registered for Date, or creating this field fails while the adapter is
     * being constructed. All ten Date properties share it, so they all follow that adapter's
     * format.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(
        Date::class.java,
        emptySet(), "broadcastedTime"
    )
    /**
     * Reused for both price and imdbRating.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType,
        emptySet(), "price"
    )
    /**
     * The type allows null, but the trailers branch in fromJson still rejects a null result with
     * unexpectedNull. A JSON null for trailers therefore fails the same way as for the other four
     * lists.
     */
    private val listOfDTOPlayInfoAdapter: JsonAdapter<List<DTOPlayInfo>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, DTOPlayInfo::class.java),
            emptySet(), "trailers"
        )
    private val nullableDTOEvteTixLinksAdapter: JsonAdapter<DTOEvteTixLinks?> =
        moshi.adapter(
            DTOEvteTixLinks::class.java,
            emptySet(), "evteTixLinks"
        )
    /**
     * The leading underscore is part of both the JSON key and the Kotlin property name, so neither
     * side renames it.
     */
    private val nullableDTOLinksAdapter: JsonAdapter<DTOLinks?> = moshi.adapter(
        DTOLinks::class.java,
        emptySet(), "_links"
    )
    private val nullableDTOCardAdapter: JsonAdapter<DTOCard?> = moshi.adapter(
        DTOCard::class.java,
        emptySet(), "card"
    )
    private val nullableTitleTypeAdapter: JsonAdapter<TitleType?> = moshi.adapter(
        TitleType::class.java,
        emptySet(), "titleType"
    )
    /**
     * Shared by isJunior, inCatchupArchive, isInWishList, rentedActive and subscription. It is
     * boxed so a JSON null stays null instead of failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(), "isJunior"
    )
    /**
     * One adapter serves both insideTheHomeAvailability and everywhereAvailability.
     */
    private val nullableDTOAvailabilityAdapter: JsonAdapter<DTOAvailability?> = moshi.adapter(
        DTOAvailability::class.java,
        emptySet(), "insideTheHomeAvailability"
    )
    private val nullableStreamingModeAdapter: JsonAdapter<StreamingMode?> = moshi.adapter(
        StreamingMode::class.java,
        emptySet(), "streamingMode"
    )
    private val nullableDTOInteractionPointsAdapter: JsonAdapter<DTOInteractionPoints?> = moshi.adapter(
        DTOInteractionPoints::class.java,
        emptySet(), "interactionPoints"
    )
    /**
     * Boxed Long so progressSeconds can be null. A number must fit in a Long, or the read fails.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(), "progressSeconds"
    )
    private val nullableDTOEpisodeSelectionAdapter: JsonAdapter<DTOEpisodeSelection?> = moshi.adapter(
        DTOEpisodeSelection::class.java, emptySet(), "watchNext"
    )

    /**
     * Float keeps fewer digits than Double, so a progressPercent such as 33.333333333 is held only
     * to float precision and is written back that way.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(
        Float::class.javaObjectType,
        emptySet(), "progressPercent"
    )

    @Volatile
    private var constructorRef: Constructor<DTOTitle>? = null

    /**
     * The text Moshi and debuggers show for this adapter; it names only the target type.
     */
    override fun toString(): String = "GeneratedJsonAdapter(DTOTitle)"

    /**
     * Parses one JSON object into a DTOTitle. Keys may come in any order, and a repeated key keeps
     * its last value. A key absent from the JSON leaves its local null. Nullable properties accept
     * JSON null. The five list properties reject it with a JsonDataException from unexpectedNull
     * that names the property and the reader path.
     */
    override fun fromJson(reader: JsonReader): DTOTitle {
        // Every local starts as null, so for nullable properties a missing key and an explicit
        // JSON null end the same way. Only the mask below separates present from absent, and only
        // for the lists.
        var id: String? = null

        var name: String? = null

        var originalTitle: String? = null

        var imagePackUri: String? = null

        var duration: Int? = null

        var description: String? = null

        var directors: List<String>? = null

        var actors: List<String>? = null

        var categories: List<String>? = null

        var genres: List<String>? = null

        var originChannel: DTOOriginChannel? = null

        var broadcastedTime: Date? = null

        var broadcastedTimeEnd: Date? = null

        var publishToUtc: Date? = null

        var season: Int? = null

        var episode: Int? = null

        var seriesId: String? = null

        var ageLimit: Int? = null

        var productionYear: Int? = null

        var productionCountry: String? = null

        var price: Double? = null

        var trailers: List<DTOPlayInfo>? = null

        var evteTixLinks: DTOEvteTixLinks? = null

        var _links: DTOLinks? = null

        var card: DTOCard? = null

        var titleType: TitleType? = null

        var creditsStartTime: Int? = null

        var seasonName: String? = null

        var seasonDescription: String? = null

        var seriesName: String? = null

        var seriesDescription: String? = null

        var isJunior: Boolean? = null

        var inCatchupArchive: Boolean? = null

        var startOverExpiryTime: Date? = null

        var insideTheHomeAvailability: DTOAvailability? = null

        var everywhereAvailability: DTOAvailability? = null

        var streamingMode: StreamingMode? = null

        var interactionPoints: DTOInteractionPoints? = null

        var progressSeconds: Long? = null

        var progressPercent: Float? = null

        var lastWatched: Date? = null

        var isInWishList: Boolean? = null

        var rented: Date? = null

        var rentedTo: Date? = null

        var rentedActive: Boolean? = null

        var subscription: Boolean? = null

        var imdbRating: Double? = null
        // watchNext is the last entry in options (index 47) and the last value before the two
        // masks in the reflective call.
        var watchNext: DTOEpisodeSelection? = null

        // Starts with all 32 bits set. Each list branch clears the bit whose number equals that
        // property's index in options and its position in the constructor: 6 directors, 7 actors,
        // 8 categories, 9 genres and 21 trailers. No other branch touches it. Example: a JSON
        // object carrying the four string lists but no trailers leaves -1 minus 960, which is
        // -961, so bit 21 is still set and the reflective path supplies the trailers default.
        var mask0 = -1

        // Throws a JsonDataException if the next token is not an object, so a top-level array,
        // string or null is rejected before any key is read.
        reader.beginObject()
        // Loops once per key until the closing brace. Each pass consumes exactly one name and its
        // value, which keeps the reader aligned.
        while (reader.hasNext()) {
            // Returns the matched name's index in options, or -1 for any key not in the table; the
            // last branch consumes those.
            when (reader.selectName(this.options)) {
                0 -> {
                    // Scalar and object branches like this one only overwrite the local; they
                    // never change the mask, because their constructor slots need no default.
                    id = this.nullableStringAdapter.fromJson(reader)
                }

                1 -> {
                    name = this.nullableStringAdapter.fromJson(reader)
                }

                2 -> {
                    originalTitle = this.nullableStringAdapter.fromJson(reader)
                }

                3 -> {
                    imagePackUri = this.nullableStringAdapter.fromJson(reader)
                }

                4 -> {
                    duration = this.nullableIntAdapter.fromJson(reader)
                }

                5 -> {
                    description = this.nullableStringAdapter.fromJson(reader)
                }

                6 -> {
                    // unexpectedNull builds a JsonDataException carrying the property name, the
                    // JSON name and the reader path. Both names are "directors" here because the
                    // key matches the property.
                    directors = this.listOfStringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "directors", "directors",
                        reader
                    )
                    // 64 is bit 6. Clearing it marks directors as supplied, so neither path
                    // substitutes a default for the parsed list.
                    mask0 = mask0 and 64.inv()
                }

                7 -> {
                    actors = this.listOfStringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "actors", "actors",
                        reader
                    )
                    // 128 is bit 7, the actors slot.
                    mask0 = mask0 and 128.inv()
                }

                8 -> {
                    categories = this.listOfStringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "categories", "categories",
                        reader
                    )
                    // 256 is bit 8, the categories slot.
                    mask0 = mask0 and 256.inv()
                }

                9 -> {
                    genres = this.listOfStringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "genres", "genres",
                        reader
                    )
                    // 512 is bit 9, the genres slot.
                    mask0 = mask0 and 512.inv()
                }

                10 -> {
                    originChannel = this.nullableDTOOriginChannelAdapter.fromJson(reader)
                }

                11 -> {
                    broadcastedTime = this.nullableDateAdapter.fromJson(reader)
                }

                12 -> {
                    broadcastedTimeEnd = this.nullableDateAdapter.fromJson(reader)
                }

                13 -> {
                    publishToUtc = this.nullableDateAdapter.fromJson(reader)
                }

                14 -> {
                    season = this.nullableIntAdapter.fromJson(reader)
                }

                15 -> {
                    episode = this.nullableIntAdapter.fromJson(reader)
                }

                16 -> {
                    seriesId = this.nullableStringAdapter.fromJson(reader)
                }

                17 -> {
                    ageLimit = this.nullableIntAdapter.fromJson(reader)
                }

                18 -> {
                    productionYear = this.nullableIntAdapter.fromJson(reader)
                }

                19 -> {
                    productionCountry = this.nullableStringAdapter.fromJson(reader)
                }

                20 -> {
                    price = this.nullableDoubleAdapter.fromJson(reader)
                }

                21 -> {
                    // Unlike the nullable object properties around it, a trailers value of JSON
                    // null aborts the whole read.
                    trailers = this.listOfDTOPlayInfoAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "trailers",
                        "trailers", reader
                    )
                    // 2097152 is 1 shl 21, the bit for trailers at index 21 in options and in the
                    // constructor.
                    mask0 = mask0 and 2097152.inv()
                }

                22 -> {
                    evteTixLinks = this.nullableDTOEvteTixLinksAdapter.fromJson(
                        reader
                    )
                }

                23 -> {
                    _links = this.nullableDTOLinksAdapter.fromJson(reader)
                }

                24 -> {
                    card = this.nullableDTOCardAdapter.fromJson(reader)
                }

                25 -> {
                    titleType = this.nullableTitleTypeAdapter.fromJson(reader)
                }

                26 -> {
                    creditsStartTime = this.nullableIntAdapter.fromJson(reader)
                }

                27 -> {
                    seasonName = this.nullableStringAdapter.fromJson(reader)
                }

                28 -> {
                    seasonDescription = this.nullableStringAdapter.fromJson(reader)
                }

                29 -> {
                    seriesName = this.nullableStringAdapter.fromJson(reader)
                }

                30 -> {
                    seriesDescription = this.nullableStringAdapter.fromJson(reader)
                }

                31 -> {
                    isJunior = this.nullableBooleanAdapter.fromJson(reader)
                }

                32 -> {
                    inCatchupArchive = this.nullableBooleanAdapter.fromJson(reader)
                }

                33 -> {
                    startOverExpiryTime = this.nullableDateAdapter.fromJson(reader)
                }

                34 -> {
                    insideTheHomeAvailability =
                        this.nullableDTOAvailabilityAdapter.fromJson(reader)
                }

                35 -> {
                    everywhereAvailability = this.nullableDTOAvailabilityAdapter.fromJson(reader)
                }

                36 -> {
                    streamingMode = this.nullableStreamingModeAdapter.fromJson(reader)
                }

                37 -> {
                    interactionPoints = this.nullableDTOInteractionPointsAdapter.fromJson(reader)
                }

                38 -> {
                    progressSeconds = this.nullableLongAdapter.fromJson(reader)
                }

                39 -> {
                    progressPercent = this.nullableFloatAdapter.fromJson(reader)
                }

                40 -> {
                    lastWatched = this.nullableDateAdapter.fromJson(reader)
                }

                41 -> {
                    isInWishList = this.nullableBooleanAdapter.fromJson(reader)
                }

                42 -> {
                    rented = this.nullableDateAdapter.fromJson(reader)
                }

                43 -> {
                    rentedTo = this.nullableDateAdapter.fromJson(reader)
                }

                44 -> {
                    rentedActive = this.nullableBooleanAdapter.fromJson(reader)
                }

                45 -> {
                    subscription = this.nullableBooleanAdapter.fromJson(reader)
                }

                46 -> {
                    imdbRating = this.nullableDoubleAdapter.fromJson(reader)
                }

                47 -> {
                    watchNext = this.nullableDTOEpisodeSelectionAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping only the name would leave its value as the next token. The whole
                    // value, including any nested object or array, must be consumed so the next
                    // hasNext and selectName start at the following key.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the reader ends after this object, in position for
        // whatever enclosing adapter or caller reads next.
        reader.endObject()
        // All list properties were present: no defaults needed
        if (mask0 == -2098113) {
            // -2098113 is -1 with bits 6, 7, 8, 9 and 21 cleared, that is -1 minus
            // 64+128+256+512+2097152. This branch therefore runs only when every list key was
            // read. The !! casts below cannot fail, because each list branch either stored a
            // non-null list or threw. Skipping reflection here keeps the common case fast.
            return DTOTitle(
                id = id,
                name = name,
                originalTitle = originalTitle,
                imagePackUri = imagePackUri,
                duration = duration,
                description = description,
                directors = directors!!,
                actors = actors!!,
                categories = categories!!,
                genres = genres!!,
                originChannel = originChannel,
                broadcastedTime = broadcastedTime,
                broadcastedTimeEnd = broadcastedTimeEnd,
                publishToUtc = publishToUtc,
                season = season,
                episode = episode,
                seriesId = seriesId,
                ageLimit = ageLimit,
                productionYear = productionYear,
                productionCountry = productionCountry,
                price = price,
                trailers = trailers!!,
                evteTixLinks = evteTixLinks,
                _links = _links,
                card = card,
                titleType = titleType,
                creditsStartTime = creditsStartTime,
                seasonName = seasonName,
                seasonDescription = seasonDescription,
                seriesName = seriesName,
                seriesDescription = seriesDescription,
                isJunior = isJunior,
                inCatchupArchive = inCatchupArchive,
                startOverExpiryTime = startOverExpiryTime,
                insideTheHomeAvailability = insideTheHomeAvailability,
                everywhereAvailability = everywhereAvailability,
                streamingMode = streamingMode,
                interactionPoints = interactionPoints,
                progressSeconds = progressSeconds,
                progressPercent = progressPercent,
                lastWatched = lastWatched,
                isInWishList = isInWishList,
                rented = rented,
                rentedTo = rentedTo,
                rentedActive = rentedActive,
                subscription = subscription,
                imdbRating = imdbRating,
                watchNext = watchNext,
            )
        } else {
            // This path runs when at least one list key was absent. Kotlin's default-argument
            // constructor takes the 48 values, two Int masks and a DefaultConstructorMarker. It
            // substitutes the default for every parameter whose mask bit is set. These types must
            // match DTOTitle's declaration exactly, or getDeclaredConstructor throws
            // NoSuchMethodException.
            val localConstructor: Constructor<DTOTitle> = this.constructorRef
                ?:
                DTOTitle::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java,
                    String::class.java, String::class.java,
                    Int::class.javaObjectType, String::class.java,
                    List::class.java, List::class.java, List::class.java, List::class.java,
                    DTOOriginChannel::class.java, Date::class.java, Date::class.java,
                    Date::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                    String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                    String::class.java, Double::class.javaObjectType, List::class.java,
                    DTOEvteTixLinks::class.java, DTOLinks::class.java,
                    DTOCard::class.java, TitleType::class.java,
                    Int::class.javaObjectType, String::class.java,
                    String::class.java, String::class.java,
                    String::class.java, Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType, Date::class.java,
                    DTOAvailability::class.java, DTOAvailability::class.java,
                    StreamingMode::class.java, DTOInteractionPoints::class.java,
                    Long::class.javaObjectType, Float::class.javaObjectType, Date::class.java,
                    Boolean::class.javaObjectType, Date::class.java, Date::class.java,
                    Boolean::class.javaObjectType, Boolean::class.javaObjectType, Double::class.javaObjectType,
                    DTOEpisodeSelection::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructor ->
                    this.constructorRef = constructor
                }
            // The first mask covers parameters 0 to 31. With 48 parameters, a second Int covers 32
            // to 47 and is passed as -1 (watchNext has no default, so its bit is ignored). The trailing null fills the marker slot. A list left null
            // because its key was absent gets its default, because its bit is still set.
            return localConstructor.newInstance(
                id,
                name,
                originalTitle,
                imagePackUri,
                duration,
                description,
                directors,
                actors,
                categories,
                genres,
                originChannel,
                broadcastedTime,
                broadcastedTimeEnd,
                publishToUtc,
                season,
                episode,
                seriesId,
                ageLimit,
                productionYear,
                productionCountry,
                price,
                trailers,
                evteTixLinks,
                _links,
                card,
                titleType,
                creditsStartTime,
                seasonName,
                seasonDescription,
                seriesName,
                seriesDescription,
                isJunior,
                inCatchupArchive,
                startOverExpiryTime,
                insideTheHomeAvailability,
                everywhereAvailability,
                streamingMode,
                interactionPoints,
                progressSeconds,
                progressPercent,
                lastWatched,
                isInWishList,
                rented,
                rentedTo,
                rentedActive,
                subscription,
                imdbRating,
                watchNext,
                mask0,
                -1,
                null
            )
        }
    }

    /**
     * Writes all 48 properties in options order, under the same JSON names fromJson reads, so its
     * output can be parsed back by fromJson. Each value goes through the same sub-adapter used for
     * reading. For a null property the name is followed by a null value. Moshi's writer drops such
     * pairs unless serializeNulls is turned on.
     */
    override fun toJson(writer: JsonWriter, value: DTOTitle?) {
        // A null top-level value is refused. Callers that need to write null must use the adapter
        // returned by nullSafe(), which handles null before this method is reached.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Inside beginObject and endObject, names and values must alternate. Each name call below
        // is followed by exactly one value write through a sub-adapter.
        writer.beginObject()
        writer.name("id")
        this.nullableStringAdapter.toJson(writer, value.id)
        writer.name("name")
        this.nullableStringAdapter.toJson(writer, value.name)
        writer.name("originalTitle")
        this.nullableStringAdapter.toJson(writer, value.originalTitle)
        writer.name("imagePackUri")
        this.nullableStringAdapter.toJson(writer, value.imagePackUri)
        writer.name("duration")
        this.nullableIntAdapter.toJson(writer, value.duration)
        writer.name("description")
        this.nullableStringAdapter.toJson(writer, value.description)
        writer.name("directors")
        // The list adapter writes the whole array, one string element at a time.
        this.listOfStringAdapter.toJson(writer, value.directors)
        writer.name("actors")
        this.listOfStringAdapter.toJson(writer, value.actors)
        writer.name("categories")
        this.listOfStringAdapter.toJson(writer, value.categories)
        writer.name("genres")
        this.listOfStringAdapter.toJson(writer, value.genres)
        writer.name("originChannel")
        this.nullableDTOOriginChannelAdapter.toJson(writer, value.originChannel)
        writer.name("broadcastedTime")
        this.nullableDateAdapter.toJson(writer, value.broadcastedTime)
        writer.name("broadcastedTimeEnd")
        this.nullableDateAdapter.toJson(writer, value.broadcastedTimeEnd)
        writer.name("publishToUtc")
        this.nullableDateAdapter.toJson(writer, value.publishToUtc)
        writer.name("season")
        this.nullableIntAdapter.toJson(writer, value.season)
        writer.name("episode")
        this.nullableIntAdapter.toJson(writer, value.episode)
        writer.name("seriesId")
        this.nullableStringAdapter.toJson(writer, value.seriesId)
        writer.name("ageLimit")
        this.nullableIntAdapter.toJson(writer, value.ageLimit)
        writer.name("productionYear")
        this.nullableIntAdapter.toJson(writer, value.productionYear)
        writer.name("productionCountry")
        this.nullableStringAdapter.toJson(writer, value.productionCountry)
        writer.name("price")
        this.nullableDoubleAdapter.toJson(writer, value.price)
        writer.name("trailers")
        // Each trailers element goes through the DTOPlayInfo adapter that Moshi supplied for the
        // list's element type.
        this.listOfDTOPlayInfoAdapter.toJson(writer, value.trailers)
        writer.name("evteTixLinks")
        this.nullableDTOEvteTixLinksAdapter.toJson(writer, value.evteTixLinks)
        writer.name("_links")
        this.nullableDTOLinksAdapter.toJson(writer, value._links)
        writer.name("card")
        this.nullableDTOCardAdapter.toJson(writer, value.card)
        writer.name("titleType")
        this.nullableTitleTypeAdapter.toJson(writer, value.titleType)
        writer.name("creditsStartTime")
        this.nullableIntAdapter.toJson(writer, value.creditsStartTime)
        writer.name("seasonName")
        this.nullableStringAdapter.toJson(writer, value.seasonName)
        writer.name("seasonDescription")
        this.nullableStringAdapter.toJson(writer, value.seasonDescription)
        writer.name("seriesName")
        this.nullableStringAdapter.toJson(writer, value.seriesName)
        writer.name("seriesDescription")
        this.nullableStringAdapter.toJson(writer, value.seriesDescription)
        writer.name("isJunior")
        this.nullableBooleanAdapter.toJson(writer, value.isJunior)
        writer.name("inCatchupArchive")
        this.nullableBooleanAdapter.toJson(writer, value.inCatchupArchive)
        writer.name("startOverExpiryTime")
        this.nullableDateAdapter.toJson(writer, value.startOverExpiryTime)
        writer.name("insideTheHomeAvailability")
        this.nullableDTOAvailabilityAdapter.toJson(writer, value.insideTheHomeAvailability)
        writer.name("everywhereAvailability")
        this.nullableDTOAvailabilityAdapter.toJson(writer, value.everywhereAvailability)
        writer.name("streamingMode")
        this.nullableStreamingModeAdapter.toJson(writer, value.streamingMode)
        writer.name("interactionPoints")
        this.nullableDTOInteractionPointsAdapter.toJson(writer, value.interactionPoints)
        writer.name("progressSeconds")
        this.nullableLongAdapter.toJson(writer, value.progressSeconds)
        writer.name("progressPercent")
        this.nullableFloatAdapter.toJson(writer, value.progressPercent)
        writer.name("lastWatched")
        this.nullableDateAdapter.toJson(writer, value.lastWatched)
        writer.name("isInWishList")
        this.nullableBooleanAdapter.toJson(writer, value.isInWishList)
        writer.name("rented")
        this.nullableDateAdapter.toJson(writer, value.rented)
        writer.name("rentedTo")
        this.nullableDateAdapter.toJson(writer, value.rentedTo)
        writer.name("rentedActive")
        this.nullableBooleanAdapter.toJson(writer, value.rentedActive)
        writer.name("subscription")
        this.nullableBooleanAdapter.toJson(writer, value.subscription)
        writer.name("imdbRating")
        this.nullableDoubleAdapter.toJson(writer, value.imdbRating)
        writer.name("watchNext")
        // watchNext is written last, mirroring its place at the end of options.
        this.nullableDTOEpisodeSelectionAdapter.toJson(writer, value.watchNext)
        // Closes the object. A name left without a value before this point would make the writer
        // throw.
        writer.endObject()
    }
}
