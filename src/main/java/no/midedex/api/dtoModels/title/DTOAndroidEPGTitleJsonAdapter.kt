/*
 * Converts DTOAndroidEPGTitle to and from JSON objects with Moshi. Each field is read or written
 * through one of five delegate adapters, fetched once from the Moshi instance when this adapter is
 * built. fromJson walks the object's keys and keeps the last value seen for each known key. A bit
 * mask records whether description was supplied. The title is then built either through the plain
 * constructor or, when description is missing, through a cached reflective constructor that fills
 * in defaults; toJson writes all twelve keys in a fixed order.
 */
package no.midedex.api.dtoModels.title

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor
import java.util.Date

import com.squareup.moshi.internal.Util

import no.midedex.api.dtoModels.links.DTOLinks

class DTOAndroidEPGTitleJsonAdapter(moshi: Moshi) : JsonAdapter<DTOAndroidEPGTitle>() {
    /**
     * The position of each name here is the index selectName returns, and the when branches in
     * fromJson match on those indices, so reordering names without updating the branches would
     * send values into the wrong fields.
     */
    private val options = JsonReader.Options.of("id", "name", "description", "seriesName",
            "broadcastedTime", "broadcastedTimeEnd", "duration", "imagePackUri", "season",
            "episode", "productionYear", "_links")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(),
            "id")

    /**
     * Non-null String adapter used only for description, while every other string field goes
     * through nullableStringAdapter.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(),
            "description")

    private val nullableDateAdapter = moshi.adapter<Date?>(Date::class.java, emptySet(),
            "broadcastedTime")

    /**
     * Int::class.javaObjectType asks for the boxed Integer type, so a JSON null can become a
     * Kotlin null for duration, season, episode and productionYear.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
            "duration")

    private val nullableDTOLinksAdapter = moshi.adapter<DTOLinks?>(DTOLinks::class.java,
            emptySet(), "_links")

    @Volatile
    private var constructorRef: Constructor<DTOAndroidEPGTitle>? = null
    
    override fun fromJson(reader: JsonReader): DTOAndroidEPGTitle {
        var id: String? = null
        var name: String? = null
        var description: String? = null
        var seriesName: String? = null
        var broadcastedTime: Date? = null
        var broadcastedTimeEnd: Date? = null
        var duration: Int? = null
        var imagePackUri: String? = null
        var season: Int? = null
        var episode: Int? = null
        var productionYear: Int? = null
        var _links: DTOLinks? = null
        // A set bit marks a constructor parameter that should take its declared default. All bits
        // start set, and only bit 2 (value 4, description) is ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName gives -1 for keys not in options, and both the name and its value
                    // are skipped, so extra JSON fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> {
                    // An explicit JSON null for description fails with the exception built by
                    // Util.unexpectedNull, whereas a missing key leaves the bit set and falls back
                    // to the default.
                    description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> seriesName = nullableStringAdapter.fromJson(reader)
                4 -> broadcastedTime = nullableDateAdapter.fromJson(reader)
                5 -> broadcastedTimeEnd = nullableDateAdapter.fromJson(reader)
                6 -> duration = nullableIntAdapter.fromJson(reader)
                7 -> imagePackUri = nullableStringAdapter.fromJson(reader)
                8 -> season = nullableIntAdapter.fromJson(reader)
                9 -> episode = nullableIntAdapter.fromJson(reader)
                10 -> productionYear = nullableIntAdapter.fromJson(reader)
                11 -> _links = nullableDTOLinksAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // 0xfffffffb is -1 with only bit 2 cleared, meaning description was read. For example,
        // input holding only "id" leaves mask0 at -1 and takes the reflective branch.
        if (mask0 == 0xfffffffb.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return DTOAndroidEPGTitle(
                    id = id,
                    name = name,
                    description = description as String,
                    seriesName = seriesName,
                    broadcastedTime = broadcastedTime,
                    broadcastedTimeEnd = broadcastedTimeEnd,
                    duration = duration,
                    imagePackUri = imagePackUri,
                    season = season,
                    episode = episode,
                    productionYear = productionYear,
                    _links = _links
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<DTOAndroidEPGTitle> = this.constructorRef ?:
            DTOAndroidEPGTitle::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, Date::class.java,
                    Date::class.java, Int::class.javaObjectType, String::class.java,
                    Int::class.javaObjectType, Int::class.javaObjectType,
                    Int::class.javaObjectType, DTOLinks::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow the declared parameter order, then the mask, then null for the
            // marker parameter. Any parameter whose bit is still set takes its declared default
            // instead of the value passed.
            return localConstructor.newInstance(
                    id,
                    name,
                    description,
                    seriesName,
                    broadcastedTime,
                    broadcastedTimeEnd,
                    duration,
                    imagePackUri,
                    season,
                    episode,
                    productionYear,
                    _links,
                    mask0,
                    null
            )
        }
    }

    /**
     * Callers that need null output wrap this adapter with nullSafe(), which writes null itself
     * before delegating here.
     */
    override fun toJson(writer: JsonWriter, value_: DTOAndroidEPGTitle?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // Null fields still pass through the nullable adapters, and whether the key stays in the
        // output follows the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("seriesName")
        nullableStringAdapter.toJson(writer, value_.seriesName)
        writer.name("broadcastedTime")
        nullableDateAdapter.toJson(writer, value_.broadcastedTime)
        writer.name("broadcastedTimeEnd")
        nullableDateAdapter.toJson(writer, value_.broadcastedTimeEnd)
        writer.name("duration")
        nullableIntAdapter.toJson(writer, value_.duration)
        writer.name("imagePackUri")
        nullableStringAdapter.toJson(writer, value_.imagePackUri)
        writer.name("season")
        nullableIntAdapter.toJson(writer, value_.season)
        writer.name("episode")
        nullableIntAdapter.toJson(writer, value_.episode)
        writer.name("productionYear")
        nullableIntAdapter.toJson(writer, value_.productionYear)
        writer.name("_links")
        nullableDTOLinksAdapter.toJson(writer, value_._links)
        writer.endObject()
    }

    override fun toString(): String {
        // A capacity of 40 fits the fixed text without regrowing.
        return buildString(40) {
            append("GeneratedJsonAdapter(")
            append("DTOAndroidEPGTitle")
            append(')')
        }
    }
}
