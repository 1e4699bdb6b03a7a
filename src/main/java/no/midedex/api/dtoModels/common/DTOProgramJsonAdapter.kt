/*
 * Parses a JSON object into DTOProgram and serializes it back, using one child adapter per field
 * type obtained from the Moshi instance at construction. Nested _links and card objects go to
 * their own adapters, and both timestamps share one Date adapter. Missing keys leave fields null,
 * and unknown keys are skipped.
 */
package no.midedex.api.dtoModels.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date
import no.midedex.api.dtoModels.card.DTOCard
import no.midedex.api.dtoModels.epg.DTOEpgGridAssetLinks

class DTOProgramJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DTOProgram>() {
  /**
   * This order fixes the indexes selectName returns, which the branches in fromJson match;
   * reordering one without the other puts values into the wrong fields.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of(
          "_links",
          "broadcastedTime",
          "broadcastedTimeEnd",
          "card",
          "isExternalCatchup",
      )

  private val nullableDTOEpgGridAssetLinksAdapter: JsonAdapter<DTOEpgGridAssetLinks?> =
      moshi.adapter(DTOEpgGridAssetLinks::class.java, emptySet(), "_links")

  /**
   * Moshi has no built-in adapter for java.util.Date, so one must be registered on the Moshi
   * instance or this lookup throws.
   */
  private val nullableDateAdapter: JsonAdapter<Date?> =
      moshi.adapter(Date::class.java, emptySet(), "broadcastedTime")

  private val nullableDTOCardAdapter: JsonAdapter<DTOCard?> =
      moshi.adapter(DTOCard::class.java, emptySet(), "card")

  /**
   * javaObjectType picks the boxed java.lang.Boolean, which can hold null, rather than the
   * primitive boolean.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isExternalCatchup")

  /**
   * Capacity 32 is 21 for the prefix, 10 for DTOProgram and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("DTOProgram").append(')')
  }

  override fun fromJson(reader: JsonReader): DTOProgram {
    var _links: DTOEpgGridAssetLinks? = null
    var broadcastedTime: Date? = null
    var broadcastedTimeEnd: Date? = null
    var card: DTOCard? = null
    var isExternalCatchup: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For example, the key broadcastedTimeEnd gives index 2 and is read with the same Date
      // adapter as index 1.
      when (reader.selectName(options)) {
        0 -> _links = nullableDTOEpgGridAssetLinksAdapter.fromJson(reader)
        1 -> broadcastedTime = nullableDateAdapter.fromJson(reader)
        2 -> broadcastedTimeEnd = nullableDateAdapter.fromJson(reader)
        3 -> card = nullableDTOCardAdapter.fromJson(reader)
        4 -> isExternalCatchup = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DTOProgram(
        _links = _links,
        broadcastedTime = broadcastedTime,
        broadcastedTimeEnd = broadcastedTimeEnd,
        card = card,
        isExternalCatchup = isExternalCatchup,
    )
  }

  override fun toJson(writer: JsonWriter, value_: DTOProgram?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("_links")
    nullableDTOEpgGridAssetLinksAdapter.toJson(writer, value_._links)
    writer.name("broadcastedTime")
    nullableDateAdapter.toJson(writer, value_.broadcastedTime)
    writer.name("broadcastedTimeEnd")
    nullableDateAdapter.toJson(writer, value_.broadcastedTimeEnd)
    writer.name("card")
    nullableDTOCardAdapter.toJson(writer, value_.card)
    writer.name("isExternalCatchup")
    nullableBooleanAdapter.toJson(writer, value_.isExternalCatchup)
    writer.endObject()
  }
}
