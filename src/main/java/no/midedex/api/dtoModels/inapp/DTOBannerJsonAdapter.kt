/*
 * Reads and writes DTOBanner as a JSON object with Moshi, using one nullable String adapter for
 * all three fields. fromJson leaves any absent key null and skips names that are not in options,
 * so missing required values reach DTOBanner unchecked. toJson rejects a null banner but writes
 * every field.
 */
package no.midedex.api.dtoModels.inapp

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/**
 * ```
 * // GENERATED CODE - DO NOT MODIFY BY HAND
 * ```
 */
public class DTOBannerJsonAdapter(moshi: Moshi) : JsonAdapter<DTOBanner>() {
  /**
   * Positions 0, 1 and 2 here are the cases in fromJson's when, so reordering the names breaks the
   * mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("buttonText", "message", "title")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "buttonText")

  public override fun toString(): String =
      "GeneratedJsonAdapter(DTOBanner)"

  public override fun fromJson(reader: JsonReader): DTOBanner {
    reader.beginObject()
    var buttonText: String? = null
    var message: String? = null
    var title: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> buttonText = nullableStringAdapter.fromJson(reader)
        1 -> message = nullableStringAdapter.fromJson(reader)
        2 -> title = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return DTOBanner(
      buttonText = buttonText,
      message = message,
      title = title,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DTOBanner?) {
    // Throws instead of writing JSON null; the message points to nullSafe() for callers that need
    // nulls.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("buttonText")
    nullableStringAdapter.toJson(writer, value_.buttonText)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }
}
