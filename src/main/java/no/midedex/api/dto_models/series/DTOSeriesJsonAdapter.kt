/*
 * Converts between JSON objects and DTOSeries with Moshi, delegating each field to an adapter for
 * its type. fromJson matches names to option indexes, keeps values in locals and records in a bit
 * mask which defaulted fields arrived, then builds the object through the Kotlin defaults
 * constructor, found by reflection once and cached. toJson writes all ten names in one fixed
 * order.
 */
package no.midedex.api.dto_models.series

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import no.midedex.api.dto_models.title.DTOEpisodeSelection
import java.lang.reflect.Constructor
import java.util.Date

/**
 * A `JsonAdapter` for [DTOSeries] with Moshi.
 */
@Suppress("unused", "Unused", "UnusedDeclaration", "RedundantVisibilityModifier")
public class DTOSeriesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DTOSeries>() {
  /**
   * selectName returns positions in this list, and the when branches in fromJson depend on that
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("seriesId", "name",
      "episodeCount", "watchNext", "seasons", "image", "description", "actors", "serieProgress",
      "lastWatched")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "seriesId")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "episodeCount")

  private val nullableDTOEpisodeSelectionAdapter: JsonAdapter<DTOEpisodeSelection?> =
      moshi.adapter<DTOEpisodeSelection?>(DTOEpisodeSelection::class.java, emptySet(), "watchNext")

  private val listOfDTOSeasonAdapter: JsonAdapter<List<DTOSeason>> =
      moshi.adapter<List<DTOSeason>>(Types.newParameterizedType(List::class.java, DTOSeason::class.java),
      emptySet(), "seasons")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "actors")

  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter<Float?>(Float::class.javaObjectType,
      emptySet(), "serieProgress")

  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter<Date?>(Date::class.java,
      emptySet(), "lastWatched")

  @Volatile
  private var constructorRef: Constructor<DTOSeries>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("DTOSeries").append(')')
    }

  override fun fromJson(reader: JsonReader): DTOSeries {
    var seriesId: String? = null
    var name: String? = null
    var episodeCount: Int? = null
    var watchNext: DTOEpisodeSelection? = null
    var seasons: List<DTOSeason>? = null
    var image: String? = null
    var description: String? = null
    var actors: List<String>? = null
    var serieProgress: Float? = null
    var lastWatched: Date? = null
    // Each bit matches one constructor parameter by position. A set bit tells the defaults
    // constructor to use that parameter's default, and -1 starts with every bit set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> seriesId = nullableStringAdapter.fromJson(reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        2 -> episodeCount = nullableIntAdapter.fromJson(reader)
        3 -> watchNext = nullableDTOEpisodeSelectionAdapter.fromJson(reader)
        4 -> {
          // Unlike the nullable fields, an explicit JSON null here is rejected with the error
          // built by Util.unexpectedNull, which names the field and path.
          seasons = listOfDTOSeasonAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("seasons", "seasons", reader)
          // Clears bit 4, the seasons position; with both seasons and actors read, the mask ends
          // at 0xffffff6f.
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> image = nullableStringAdapter.fromJson(reader)
        6 -> description = nullableStringAdapter.fromJson(reader)
        7 -> {
          actors = listOfStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("actors", "actors", reader)
          // Clears bit 7 for actors; if only actors arrives, the mask is 0xffffff7f and bit 4
          // stays set for the missing seasons.
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> serieProgress = nullableFloatAdapter.fromJson(reader)
        9 -> lastWatched = nullableDateAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consumes the whole value, nested ones included, so the next hasNext sees the following
          // name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<DTOSeries> = this.constructorRef ?:
        DTOSeries::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        Int::class.javaObjectType, DTOEpisodeSelection::class.java, List::class.java,
        String::class.java, String::class.java, List::class.java, Float::class.javaObjectType,
        Date::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // The lookup's parameter types must match that constructor exactly: the ten fields, then
        // the int mask and the marker.
        this.constructorRef = it
      }
    // The marker slot takes null. An absent field arrives as null, or as the parameter's default
    // where its mask bit is still set.
    return localConstructor.newInstance(seriesId, name, episodeCount, watchNext, seasons, image,
        description, actors, serieProgress, lastWatched, mask0, null)
  }

  override fun toJson(writer: JsonWriter, `value`: DTOSeries?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Null values go through the nullable delegates, so whether they appear in the output follows
    // the writer's serializeNulls setting.
    writer.name("seriesId")
    nullableStringAdapter.toJson(writer, value.seriesId)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("episodeCount")
    nullableIntAdapter.toJson(writer, value.episodeCount)
    writer.name("watchNext")
    nullableDTOEpisodeSelectionAdapter.toJson(writer, value.watchNext)
    writer.name("seasons")
    listOfDTOSeasonAdapter.toJson(writer, value.seasons)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value.image)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("actors")
    listOfStringAdapter.toJson(writer, value.actors)
    writer.name("serieProgress")
    nullableFloatAdapter.toJson(writer, value.serieProgress)
    writer.name("lastWatched")
    nullableDateAdapter.toJson(writer, value.lastWatched)
    writer.endObject()
  }
}
