/*
 * Converts DTOUserData to and from a JSON object keyed isInMyList and progressRatio, handing each
 * value to a nullable Boolean or Double adapter taken from Moshi at construction. Reading accepts
 * keys in any order, leaves missing keys null and discards unknown ones. Writing always emits both
 * keys, with JSON null for null fields.
 */
package no.midedex.api.dtoModels.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DTOUserDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DTOUserData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("isInMyList", "progressRatio")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
    moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isInMyList")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
    moshi.adapter(Double::class.javaObjectType, emptySet(), "progressRatio")

  override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(DTOUserData)") }

  override fun fromJson(reader: JsonReader): DTOUserData {
    var isInMyList: Boolean? = null
    var progressRatio: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName yields the key's index in options, so 0 and 1 follow the order given to
      // Options.of, and -1 marks a key not in the list.
      when (reader.selectName(options)) {
        0 -> isInMyList = nullableBooleanAdapter.fromJson(reader)
        1 -> progressRatio = nullableDoubleAdapter.fromJson(reader)
        -1 -> {
          // On -1 the name is still unread, so it is skipped before its value, nested values
          // included.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DTOUserData(
      isInMyList = isInMyList,
      progressRatio = progressRatio
    )
  }

  override fun toJson(writer: JsonWriter, value_: DTOUserData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isInMyList")
    nullableBooleanAdapter.toJson(writer, value_.isInMyList)
    writer.name("progressRatio")
    nullableDoubleAdapter.toJson(writer, value_.progressRatio)
    writer.endObject()
  }
}
