/*
 * Reads and writes DTOTVChannel as a JSON object with seven keys, using one delegate adapter per
 * value type. fromJson collects each key into a local variable and records in a bit mask whether
 * programs was present. It then builds the object through DTOTVChannel's Kotlin synthetic
 * default-arguments constructor, so an absent programs falls back to emptyList(). That constructor
 * is looked up by reflection once and cached in constructorRef. toJson writes all seven keys in a
 * fixed order.
 */
package no.midedex.api.dto_models.epg

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

import no.midedex.api.dto_models.links.DTOLinks
import no.midedex.api.dto_models.title.DTOTitle

public class DTOTVChannelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DTOTVChannel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("channelId", "stbId",
      "serviceName", "serviceId", "subscription", "_links", "programs")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "channelId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "serviceName")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "subscription")

  private val nullableDTOLinksAdapter: JsonAdapter<DTOLinks?> = moshi.adapter(DTOLinks::class.java,
      emptySet(), "_links")

  private val listOfDTOTitleAdapter: JsonAdapter<List<DTOTitle>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DTOTitle::class.java), emptySet(),
      "programs")

  @Volatile
  private var constructorRef: Constructor<DTOTVChannel>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("DTOTVChannel").append(')')
  }

  override fun fromJson(reader: JsonReader): DTOTVChannel {
    var channelId: Int? = null
    var stbId: Int? = null
    var serviceName: String? = null
    var serviceId: Int? = null
    var subscription: Boolean? = null
    var _links: DTOLinks? = null
    var programs: List<DTOTitle>? = null
    // Each set bit tells the synthetic constructor to use that parameter's default value. Starting
    // from -1 marks every parameter as defaulted.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> channelId = nullableIntAdapter.fromJson(reader)
        1 -> stbId = nullableIntAdapter.fromJson(reader)
        2 -> serviceName = nullableStringAdapter.fromJson(reader)
        3 -> serviceId = nullableIntAdapter.fromJson(reader)
        4 -> subscription = nullableBooleanAdapter.fromJson(reader)
        5 -> _links = nullableDTOLinksAdapter.fromJson(reader)
        6 -> {
          // programs is the only non-nullable property, so an explicit JSON null fails the parse
          // instead of yielding null.
          programs = listOfDTOTitleAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("programs", "programs", reader)
          // 0xffffffbf clears bit 6 (0x40), which belongs to programs, the seventh parameter. -1
          // becomes -65, so the constructor uses the parsed list. When the key is absent the bit
          // stays set and emptyList() is used.
          mask = mask and 0xffffffbf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The parameter list mirrors the synthetic constructor: the seven properties, then the int
    // mask, then the DefaultConstructorMarker.
    val localConstructor: Constructor<DTOTVChannel> = this.constructorRef ?:
        DTOTVChannel::class.java.getDeclaredConstructor(Int::class.javaObjectType,
        Int::class.javaObjectType, String::class.java, Int::class.javaObjectType,
        Boolean::class.javaObjectType, DTOLinks::class.java, List::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    // The trailing null fills the DefaultConstructorMarker slot.
    return localConstructor.newInstance(
        channelId,
        stbId,
        serviceName,
        serviceId,
        subscription,
        _links,
        programs,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: DTOTVChannel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("channelId")
    nullableIntAdapter.toJson(writer, value.channelId)
    writer.name("stbId")
    nullableIntAdapter.toJson(writer, value.stbId)
    writer.name("serviceName")
    nullableStringAdapter.toJson(writer, value.serviceName)
    writer.name("serviceId")
    nullableIntAdapter.toJson(writer, value.serviceId)
    writer.name("subscription")
    nullableBooleanAdapter.toJson(writer, value.subscription)
    writer.name("_links")
    nullableDTOLinksAdapter.toJson(writer, value._links)
    writer.name("programs")
    listOfDTOTitleAdapter.toJson(writer, value.programs)
    writer.endObject()
  }
}
