/*
 * Maps a JSON object to DTOTracking and back, with one nullable String adapter serving both
 * fields; missing keys stay null and unknown ones are skipped.
 */
package no.midedex.api.dtoModels.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DTOTrackingJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DTOTracking>() {
  private val options: JsonReader.Options = JsonReader.Options.of("elementId", "elementName")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "elementId")

  /**
   * Capacity 33 is 21 for the prefix, 11 for DTOTracking and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("DTOTracking").append(')')
  }

  override fun fromJson(reader: JsonReader): DTOTracking {
    var elementId: String? = null
    var elementName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> elementId = nullableStringAdapter.fromJson(reader)
        1 -> elementName = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Skips the name, then its value, which may be a whole nested object or array.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DTOTracking(
        elementId = elementId,
        elementName = elementName,
    )
  }

  override fun toJson(writer: JsonWriter, value_: DTOTracking?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // name() is called for both fields; when a value is null, the writer's serializeNulls setting
    // decides whether the pair appears in the output.
    writer.beginObject()
    writer.name("elementId")
    nullableStringAdapter.toJson(writer, value_.elementId)
    writer.name("elementName")
    nullableStringAdapter.toJson(writer, value_.elementName)
    writer.endObject()
  }
}
