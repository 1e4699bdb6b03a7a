/*
 * Reads and writes the JSON form of DTOSeason with Moshi, handing each of the six fields to a
 * per-type adapter resolved once from the Moshi instance. fromJson matches each key by its index
 * in options and stores the value in a local. It records in a bitmask which defaulted parameters
 * were present, then builds the object through a constructor found by reflection that takes that
 * mask. This constructor is cached in constructorRef after the first read. toJson writes every
 * field under its JSON name in a fixed order.
 */
package no.midedex.api.dto_models.series

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import no.midedex.api.dto_models.links.DTOLinks
import no.midedex.api.dto_models.title.DTOTitle
import java.lang.reflect.Constructor

internal class DTOSeasonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DTOSeason>() {
  /**
   * selectName returns the index of the matched name in this list, so this order must match the
   * when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("image", "name", "description",
      "number", "episodes", "_links")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "image")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "description")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "number")

  private val listOfDTOTitleAdapter: JsonAdapter<List<DTOTitle>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DTOTitle::class.java), emptySet(),
      "episodes")

  private val nullableDTOLinksAdapter: JsonAdapter<DTOLinks?> = moshi.adapter(DTOLinks::class.java,
      emptySet(), "_links")

  /**
   * Volatile so a constructor stored by one thread is visible to others; concurrent first reads
   * may each look it up and store it.
   */
  @Volatile
  private var constructorRef: Constructor<DTOSeason>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("DTOSeason").append(')')
  }

  override fun fromJson(reader: JsonReader): DTOSeason {
    var image: String? = null
    var name: String? = null
    var description: String? = null
    var number: Int? = null
    var episodes: List<DTOTitle>? = null
    var _links: DTOLinks? = null
    // Every bit starts set, meaning the parameter takes its default; only bit 2 (description) and
    // bit 4 (episodes) are ever cleared, so with both keys present mask0 ends as -1 and 0xfffffffb
    // and 0xffffffef = -21.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> image = nullableStringAdapter.fromJson(reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        2 -> {
          // An explicit JSON null throws here, while an absent key leaves bit 2 set so the
          // constructor default is used instead.
          description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
              "description", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> number = nullableIntAdapter.fromJson(reader)
        4 -> {
          episodes = listOfDTOTitleAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("episodes", "episodes", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> _links = nullableDTOLinksAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Beyond the six field types, the constructor takes an Int that receives mask0 and a marker
    // parameter that receives null, matching the arguments passed to newInstance below.
    val localConstructor: Constructor<DTOSeason> = this.constructorRef ?:
        DTOSeason::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, Int::class.javaObjectType, List::class.java, DTOLinks::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
        }
    return localConstructor.newInstance(
        image,
        name,
        description,
        number,
        episodes,
        _links,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, `value`: DTOSeason?) {
    if (`value` == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("image")
    nullableStringAdapter.toJson(writer, `value`.image)
    writer.name("name")
    nullableStringAdapter.toJson(writer, `value`.name)
    writer.name("description")
    stringAdapter.toJson(writer, `value`.description)
    writer.name("number")
    nullableIntAdapter.toJson(writer, `value`.number)
    writer.name("episodes")
    listOfDTOTitleAdapter.toJson(writer, `value`.episodes)
    writer.name("_links")
    nullableDTOLinksAdapter.toJson(writer, `value`._links)
    writer.endObject()
  }
}
