/*
 * Reads and writes DTOSeries as a JSON object through Moshi. There is one child adapter per field
 * type, each fetched once from the Moshi instance in the constructor. fromJson collects the ten
 * fields in locals while walking the keys, then calls the constructor after endObject. toJson
 * emits the same ten names in the same order as options.
 */
package no.midedex.api.dtoModels.series

import no.midedex.api.dto_models.title.DTOEpisodeSelection
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Date

class DTOSeriesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DTOSeries>() {
    /**
     * The index order here drives the when in fromJson: "seriesId" gives 0 and "watchNext" gives
     * 9. Adding or reordering names means changing both together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("seriesId", "name", "episodeCount", "seasons",
        "image", "description", "actors", "serieProgress", "lastWatched", "watchNext")

    /**
     * This adapter is shared by seriesId, name, image and description.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "seriesId")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "episodeCount")

    private val listOfDTOSeasonAdapter: JsonAdapter<List<DTOSeason>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        DTOSeason::class.java), emptySet(), "seasons")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "actors")

    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
        emptySet(), "serieProgress")

    /**
     * Moshi has no built-in adapter for java.util.Date, so one must be registered on the Moshi
     * instance or this lookup fails when the adapter is constructed.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
        emptySet(), "lastWatched")

    private val nullableDTOEpisodeSelectionAdapter: JsonAdapter<DTOEpisodeSelection?> =
        moshi.adapter(DTOEpisodeSelection::class.java, emptySet(), "watchNext")

    /**
     * The capacity of 31 is the exact length of "GeneratedJsonAdapter(DTOSeries)": 21 + 9 + 1
     * characters.
     */
    override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(").append("DTOSeries").append(')') }

    override fun fromJson(reader: JsonReader): DTOSeries {
        reader.beginObject()

        var seriesId: String? = null
        var name: String? = null
        var episodeCount: Int? = null
        var seasons: List<DTOSeason>? = null
        var image: String? = null
        var description: String? = null
        var actors: List<String>? = null
        var serieProgress: Float? = null
        var lastWatched: Date? = null
        var watchNext: DTOEpisodeSelection? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> seriesId = nullableStringAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> episodeCount = nullableIntAdapter.fromJson(reader)
                // An explicit JSON null for seasons throws a JsonDataException naming the key. A
                // missing key is allowed.
                3 -> seasons = listOfDTOSeasonAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seasons", "seasons", reader)
                4 -> image = nullableStringAdapter.fromJson(reader)
                5 -> description = nullableStringAdapter.fromJson(reader)
                // actors follows the same rule as seasons. Every field other than these two lists
                // accepts a JSON null.
                6 -> actors = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actors", "actors", reader)
                7 -> serieProgress = nullableFloatAdapter.fromJson(reader)
                8 -> lastWatched = nullableDateAdapter.fromJson(reader)
                9 -> watchNext = nullableDTOEpisodeSelectionAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Missing seasons and actors become empty lists. Missing description, serieProgress,
        // lastWatched and watchNext stay null, as does any other absent nullable field. A repeated
        // key keeps its last value.
        return DTOSeries(
            seriesId,
            name,
            episodeCount,
            seasons ?: emptyList(),
            image,
            description,
            actors ?: emptyList(),
            serieProgress,
            lastWatched,
            watchNext,
        )
    }

    override fun toJson(writer: JsonWriter, value_: DTOSeries?) {
        // A null DTOSeries is refused here. Wrapping this adapter with nullSafe writes JSON null
        // instead.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("seriesId")
        nullableStringAdapter.toJson(writer, value_.seriesId)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("episodeCount")
        nullableIntAdapter.toJson(writer, value_.episodeCount)
        writer.name("seasons")
        // Each nested season is written by the List adapter Moshi built for DTOSeason elements.
        listOfDTOSeasonAdapter.toJson(writer, value_.seasons)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value_.image)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("actors")
        listOfStringAdapter.toJson(writer, value_.actors)
        writer.name("serieProgress")
        nullableFloatAdapter.toJson(writer, value_.serieProgress)
        writer.name("lastWatched")
        nullableDateAdapter.toJson(writer, value_.lastWatched)
        writer.name("watchNext")
        nullableDTOEpisodeSelectionAdapter.toJson(writer, value_.watchNext)
        writer.endObject()
    }
}
