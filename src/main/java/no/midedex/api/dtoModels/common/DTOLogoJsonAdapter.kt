/*
 * Reads a JSON object into a DTOLogo and writes one back, with one nullable String adapter serving
 * both fields. Keys missing from the input leave their field null, and unknown keys are skipped.
 */
package no.midedex.api.dtoModels.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DTOLogoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DTOLogo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("href", "name")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "href")

  /**
   * Capacity 29 fits exactly: 21 characters of prefix, 7 for DTOLogo and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("DTOLogo").append(')')
  }

  override fun fromJson(reader: JsonReader): DTOLogo {
    var href: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, 0 for href and 1 for name, or -1 for an
      // unlisted key; a repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> href = nullableStringAdapter.fromJson(reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DTOLogo(
        href = href,
        name = name,
    )
  }

  override fun toJson(writer: JsonWriter, value_: DTOLogo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("href")
    nullableStringAdapter.toJson(writer, value_.href)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
