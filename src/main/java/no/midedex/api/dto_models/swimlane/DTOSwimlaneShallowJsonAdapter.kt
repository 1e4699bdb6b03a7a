/*
 * Reads and writes DTOSwimlaneShallow objects as JSON objects through Moshi, using a string
 * adapter and a date adapter that it looks up once at construction. fromJson matches each of the
 * six keys by position, skips any unknown key, and builds the DTO with null for every key that was
 * absent. toJson writes all six keys in a fixed order, and it passes null values through to the
 * nested adapters.
 */
package no.midedex.api.dto_models.swimlane

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

public class DTOSwimlaneShallowJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DTOSwimlaneShallow>() {
  /**
   * selectName returns each name's index in this list, and the branches in fromJson rely on that
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "type", "style",
      "lastUpdatedUtc", "link")

  /**
   * This single adapter handles id, name, type, style and link, even though it is requested with
   * the name "id".
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "lastUpdatedUtc")

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("DTOSwimlaneShallow").append(')') }

  public override fun fromJson(reader: JsonReader): DTOSwimlaneShallow {
    var id: String? = null
    var name: String? = null
    var type: String? = null
    var style: String? = null
    var lastUpdatedUtc: Date? = null
    var link: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An unmatched name gives -1. A repeated key keeps its last value.
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        2 -> type = nullableStringAdapter.fromJson(reader)
        3 -> style = nullableStringAdapter.fromJson(reader)
        4 -> lastUpdatedUtc = nullableDateAdapter.fromJson(reader)
        5 -> link = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The whole value is skipped, nested content included, so the loop can continue at the
          // next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No field is validated here, and null checks happen only when toValidResponse runs.
    return DTOSwimlaneShallow(
        id = id,
        name = name,
        type = type,
        style = style,
        lastUpdatedUtc = lastUpdatedUtc,
        link = link
    )
  }

  public override fun toJson(writer: JsonWriter, value: DTOSwimlaneShallow?) {
    if (value == null) {
      // Writing a null DTO throws unless the adapter is wrapped with nullSafe.
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are emitted in options order whatever the values are.
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("style")
    nullableStringAdapter.toJson(writer, value.style)
    writer.name("lastUpdatedUtc")
    nullableDateAdapter.toJson(writer, value.lastUpdatedUtc)
    writer.name("link")
    nullableStringAdapter.toJson(writer, value.link)
    writer.endObject()
  }
}
