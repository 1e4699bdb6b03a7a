/*
 * Converts between JSON objects and DTODetails with Moshi, with all five fields sharing one
 * nullable String adapter. fromJson loops over the object's keys, maps each key to a field by its
 * index in options, and builds the DTO from whatever it found; any key it does not read stays
 * null. toJson writes the five keys in the same order as options.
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
public class DTODetailsJsonAdapter(moshi: Moshi) : JsonAdapter<DTODetails>() {
  /**
   * The index in this list selects the when branch. For example, "message" is index 3, so its
   * value lands in message.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("buttonText", "link", "linkText", "message",
      "title")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "buttonText")

  public override fun toString(): String =
      "GeneratedJsonAdapter(DTODetails)"

  public override fun fromJson(reader: JsonReader): DTODetails {
    reader.beginObject()
    var buttonText: String? = null
    var link: String? = null
    var linkText: String? = null
    var message: String? = null
    var title: String? = null
    while (reader.hasNext()) {
      // selectName returns -1 for names that are not listed. A duplicate key simply overwrites the
      // earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> buttonText = nullableStringAdapter.fromJson(reader)
        1 -> link = nullableStringAdapter.fromJson(reader)
        2 -> linkText = nullableStringAdapter.fromJson(reader)
        3 -> message = nullableStringAdapter.fromJson(reader)
        4 -> title = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // No required field is checked here; a null buttonText, message or title only fails in
    // DTODetails.toValidResponse.
    return DTODetails(
      buttonText = buttonText,
      link = link,
      linkText = linkText,
      message = message,
      title = title,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DTODetails?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("buttonText")
    nullableStringAdapter.toJson(writer, value_.buttonText)
    writer.name("link")
    nullableStringAdapter.toJson(writer, value_.link)
    writer.name("linkText")
    nullableStringAdapter.toJson(writer, value_.linkText)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }
}
