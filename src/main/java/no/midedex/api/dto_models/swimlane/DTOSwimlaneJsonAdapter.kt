/*
 * Reads and writes DTOSwimlane objects as JSON objects through Moshi, using nested adapters that
 * it looks up once from the Moshi instance at construction. fromJson matches each key to its
 * position in the options list and hands the value to the matching nested adapter. Keys that are
 * absent leave the matching property null. toJson always writes all five keys in the same order,
 * and it passes null fields to the nested adapters as they are.
 */
package no.midedex.api.dto_models.swimlane

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import no.midedex.api.dto_models.title.DTOTitle
import java.util.Date

public class DTOSwimlaneJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DTOSwimlane>() {
  /**
   * The position of each name here is the index that selectName returns, so the when branches in
   * fromJson must be kept in the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "style", "titles",
      "lastUpdatedUtc")

  /**
   * This single adapter serves id, name and style, even though it is requested with the name "id".
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * The parameterized List type makes Moshi resolve an element adapter for DTOTitle.
   */
  private val nullableListOfDTOTitleAdapter: JsonAdapter<List<DTOTitle>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DTOTitle::class.java), emptySet(),
      "titles")

  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "lastUpdatedUtc")

  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("DTOSwimlane").append(')') }

  public override fun fromJson(reader: JsonReader): DTOSwimlane {
    var id: String? = null
    var name: String? = null
    var style: String? = null
    var titles: List<DTOTitle>? = null
    var lastUpdatedUtc: Date? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any name that is not in options. If a key appears twice, the
      // later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        2 -> style = nullableStringAdapter.fromJson(reader)
        3 -> titles = nullableListOfDTOTitleAdapter.fromJson(reader)
        4 -> lastUpdatedUtc = nullableDateAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards a nested object or array as a whole, so the reader stays positioned
          // on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No field is checked here, so missing or null keys reach the DTO as nulls.
    return DTOSwimlane(
        id = id,
        name = name,
        style = style,
        titles = titles,
        lastUpdatedUtc = lastUpdatedUtc
    )
  }

  public override fun toJson(writer: JsonWriter, value: DTOSwimlane?) {
    if (value == null) {
      // A null value is rejected here, so callers that need nullable output must use the nullSafe
      // wrapper.
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("style")
    nullableStringAdapter.toJson(writer, value.style)
    writer.name("titles")
    nullableListOfDTOTitleAdapter.toJson(writer, value.titles)
    writer.name("lastUpdatedUtc")
    nullableDateAdapter.toJson(writer, value.lastUpdatedUtc)
    writer.endObject()
  }
}
