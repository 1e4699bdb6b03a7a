/*
 * Converts DTOExternalService to and from a JSON object with the keys sourceName and
 * baseImageName, both handled by one nullable String adapter from Moshi. Reading matches keys by
 * index against options, skips unknown ones and leaves absent ones null. Writing always emits both
 * keys, null values included.
 */
package no.midedex.api.dtoModels.customer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DTOExternalServiceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DTOExternalService>() {
  private val options: JsonReader.Options = JsonReader.Options.of("sourceName", "baseImageName")

  /**
   * One adapter suffices because both fields are String? with no qualifier annotations.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "sourceName")

  override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(DTOExternalService)") }

  override fun fromJson(reader: JsonReader): DTOExternalService {
    var sourceName: String? = null
    var baseImageName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If a key repeats, the later value replaces the earlier one, so
        // {"sourceName":"a","sourceName":"b"} yields "b".
        0 -> sourceName = nullableStringAdapter.fromJson(reader)
        1 -> baseImageName = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DTOExternalService(
      sourceName = sourceName,
      baseImageName = baseImageName
    )
  }

  override fun toJson(writer: JsonWriter, value_: DTOExternalService?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sourceName")
    nullableStringAdapter.toJson(writer, value_.sourceName)
    writer.name("baseImageName")
    nullableStringAdapter.toJson(writer, value_.baseImageName)
    writer.endObject()
  }
}
