/*
 * Converts between JSON objects and DTOFilterMenu with Moshi. fromJson walks the object's keys
 * once, matches each key to a field by its position in options, and decodes the value with the
 * shared Boolean or String adapter. toJson writes the three keys in a fixed order. Neither
 * direction checks for missing values; that is left to DTOFilterMenu.
 */
package no.midedex.api.dtoModels.filterMenu

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/**
 * ```
 * // GENERATED CODE - DO NOT MODIFY BY HAND
 * ```
 */
public class DTOFilterMenuJsonAdapter(moshi: Moshi) : JsonAdapter<DTOFilterMenu>() {
  /**
   * The index order here must match the when branches in fromJson: 0 is isDefaultSelected, 1 is
   * link and 2 is title.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isDefaultSelected", "link", "title")

  /**
   * javaObjectType asks for the boxed Boolean, so a null value can be held.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isDefaultSelected")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "link")

  public override fun toString(): String =
      "GeneratedJsonAdapter(DTOFilterMenu)"

  public override fun fromJson(reader: JsonReader): DTOFilterMenu {
    reader.beginObject()
    var isDefaultSelected: Boolean? = null
    var link: String? = null
    var title: String? = null
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value. A key that never appears leaves its variable
      // null, and so does an explicit JSON null.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> isDefaultSelected = nullableBooleanAdapter.fromJson(reader)
        1 -> link = nullableStringAdapter.fromJson(reader)
        2 -> title = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return DTOFilterMenu(
      isDefaultSelected = isDefaultSelected,
      link = link,
      title = title,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DTOFilterMenu?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isDefaultSelected")
    nullableBooleanAdapter.toJson(writer, value_.isDefaultSelected)
    writer.name("link")
    nullableStringAdapter.toJson(writer, value_.link)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }
}
