/*
 * Converts Program to and from a JSON object with five keys, each value handled by a Moshi adapter
 * fetched once at construction. fromJson collects values into locals and builds the Program only
 * after the object closes. The two dates are required, while links, card and catchup flag may be
 * absent or null. toJson writes all five keys in a fixed order.
 */
package no.midedex.api.models.epg

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.util.Date

import no.midedex.api.models.card.Card
import no.midedex.api.models.card.EpgGridAssetLinks

class ProgramJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Program>() {
  /**
   * The order here fixes the index selectName returns: 0 is _links through 4 is isExternalCatchup.
   * Reordering the names means renumbering the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_links", "broadcastedTime",
      "broadcastedTimeEnd", "card", "isExternalCatchup")

  private val nullableEpgGridAssetLinksAdapter: JsonAdapter<EpgGridAssetLinks?> =
      moshi.adapter(EpgGridAssetLinks::class.java, emptySet(), "_links")

  /**
   * One Date adapter serves both broadcastedTime and broadcastedTimeEnd.
   */
  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "broadcastedTime")

  private val nullableCardAdapter: JsonAdapter<Card?> = moshi.adapter(Card::class.java, emptySet(),
      "card")

  /**
   * javaObjectType gives the boxed Boolean, so a JSON null can be read and written.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isExternalCatchup")

  override fun toString(): String = buildString(29) { append("GeneratedJsonAdapter(").append("Program").append(')') }

  override fun fromJson(reader: JsonReader): Program {
    var _links: EpgGridAssetLinks? = null
    var broadcastedTime: Date? = null
    var broadcastedTimeEnd: Date? = null
    var card: Card? = null
    var isExternalCatchup: Boolean? = null
    reader.beginObject()
    // If a key appears twice, the later value overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> _links = nullableEpgGridAssetLinksAdapter.fromJson(reader)
        // An explicit JSON null for either date throws at once instead of being treated as absent.
        1 -> broadcastedTime = dateAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("broadcastedTime", "broadcastedTime", reader)
        2 -> broadcastedTimeEnd = dateAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("broadcastedTimeEnd", "broadcastedTimeEnd", reader)
        3 -> card = nullableCardAdapter.fromJson(reader)
        // Absent or null leaves the flag null, which Program.isExternal treats as false.
        4 -> isExternalCatchup = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value are skipped so the reader stays aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A date key that never appeared is reported through missingProperty with its name.
    return Program(
        _links = _links,
        broadcastedTime = broadcastedTime ?: throw Util.missingProperty("broadcastedTime", "broadcastedTime", reader),
        broadcastedTimeEnd = broadcastedTimeEnd ?: throw Util.missingProperty("broadcastedTimeEnd", "broadcastedTimeEnd", reader),
        card = card,
        isExternalCatchup = isExternalCatchup
    )
  }

  override fun toJson(writer: JsonWriter, value_: Program?) {
    // Null programs are rejected; callers must use nullSafe() to write them.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_links")
    nullableEpgGridAssetLinksAdapter.toJson(writer, value_._links)
    writer.name("broadcastedTime")
    dateAdapter.toJson(writer, value_.broadcastedTime)
    writer.name("broadcastedTimeEnd")
    dateAdapter.toJson(writer, value_.broadcastedTimeEnd)
    writer.name("card")
    nullableCardAdapter.toJson(writer, value_.card)
    writer.name("isExternalCatchup")
    nullableBooleanAdapter.toJson(writer, value_.isExternalCatchup)
    writer.endObject()
  }
}
