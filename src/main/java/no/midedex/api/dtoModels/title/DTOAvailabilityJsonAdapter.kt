/*
 * Reads and writes DTOAvailability as a JSON object with "type" and "requiredTags", passing each
 * value to a nullable adapter from Moshi. The constructor has no default parameters, so fromJson
 * always calls it directly with whatever was read.
 */
package no.midedex.api.dtoModels.title

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import no.midedex.api.models.AvailabilityType

class DTOAvailabilityJsonAdapter(moshi: Moshi) : JsonAdapter<DTOAvailability>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "requiredTags")

  private val nullableAvailabilityTypeAdapter: JsonAdapter<AvailabilityType?> =
      moshi.adapter(AvailabilityType::class.java, emptySet(), "type")

  /**
   * The adapter is built from a parameterized List<String> type so that Moshi resolves the element
   * type. A JSON null yields a null list.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "requiredTags")

  override fun toString(): String = "GeneratedJsonAdapter(DTOAvailability)"

  override fun fromJson(reader: JsonReader): DTOAvailability {
    var type: AvailabilityType? = null
    var requiredTags: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys are skipped, a repeated key keeps its last value, and a missing key leaves
      // the field null.
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          type = this.nullableAvailabilityTypeAdapter.fromJson(reader)
        }
        1 -> {
          requiredTags = this.nullableListOfStringAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    return DTOAvailability(
        type = type,
        requiredTags = requiredTags
    )
  }

  override fun toJson(writer: JsonWriter, value_: DTOAvailability?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    this.nullableAvailabilityTypeAdapter.toJson(writer, value_.type)
    writer.name("requiredTags")
    // Both names are always written, and how null values are written depends on the writer's
    // serializeNulls setting.
    this.nullableListOfStringAdapter.toJson(writer, value_.requiredTags)
    writer.endObject()
  }
}
