/*
 * Reads and writes Logo as a JSON object with href and name, and both must be present and
 * non-null. One String adapter from the Moshi instance serves both fields, and fromJson collects
 * the values in any order before building the Logo.
 */
package no.midedex.api.models.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * JsonAdapter for [Logo].
 */
public class LogoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Logo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("href", "name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "href")

  override fun toString(): String = "GeneratedJsonAdapter(Logo)"

  override fun fromJson(reader: JsonReader): Logo {
    var href_: String? = null
    var name_: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws here and names the field; for example,
        // {"href":null,"name":"x"} fails on href.
        0 -> href_ = stringAdapter.fromJson(reader) ?: throw unexpectedNull("href", "href", reader)
        1 -> name_ = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If either field is missing from the object, this throws after endObject; if a field appears
    // twice, the last value is kept.
    return Logo(
        href = href_ ?: throw missingProperty("href", "href", reader),
        name = name_ ?: throw missingProperty("name", "name", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Logo?) {
    // Null input is refused rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("href")
    stringAdapter.toJson(writer, value_.href)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
