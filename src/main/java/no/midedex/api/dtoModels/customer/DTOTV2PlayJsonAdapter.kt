/*
 * Maps DTOTV2Play to and from a JSON object whose only recognized key is status. fromJson skips
 * every other key and returns status as null when the key is absent or null. The decision about a
 * missing status is left to DTOTV2Play.
 */
package no.midedex.api.dtoModels.customer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class DTOTV2PlayJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DTOTV2Play>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "status")

  public override fun toJson(writer: JsonWriter, value_: DTOTV2Play?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): DTOTV2Play {
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Index 0 is the single entry in options; any other key yields -1 and is skipped, so
        // {"x":1,"status":"a"} gives the status "a".
        0 -> status = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DTOTV2Play(
      status = status
    )
  }

  public override fun toString(): String = "GeneratedJsonAdapter(DTOTV2Play)"
}
