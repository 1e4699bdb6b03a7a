/*
 * Converts between JSON objects and DTOPlayInfo, passing format to a StreamingFormat adapter from
 * the Moshi instance and playUri to a String adapter. Absent keys leave fields null and unknown
 * keys are skipped, so parsing on its own does not demand either field.
 */
package no.midedex.api.dtoModels.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import no.midedex.api.models.StreamingFormat

class DTOPlayInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DTOPlayInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("format", "playUri")

  /**
   * How format values are decoded is left to whatever adapter Moshi supplies for StreamingFormat.
   */
  private val nullableStreamingFormatAdapter: JsonAdapter<StreamingFormat?> =
      moshi.adapter(StreamingFormat::class.java, emptySet(), "format")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "playUri")

  /**
   * Capacity 33 is 21 for the prefix, 11 for DTOPlayInfo and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("DTOPlayInfo").append(')')
  }

  override fun fromJson(reader: JsonReader): DTOPlayInfo {
    var format: StreamingFormat? = null
    var playUri: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> format = nullableStreamingFormatAdapter.fromJson(reader)
        1 -> playUri = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DTOPlayInfo(
        format = format,
        playUri = playUri,
    )
  }

  override fun toJson(writer: JsonWriter, value_: DTOPlayInfo?) {
    // A null top-level value is rejected here; wrapping the adapter with nullSafe() writes JSON
    // null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("format")
    nullableStreamingFormatAdapter.toJson(writer, value_.format)
    writer.name("playUri")
    nullableStringAdapter.toJson(writer, value_.playUri)
    writer.endObject()
  }
}
