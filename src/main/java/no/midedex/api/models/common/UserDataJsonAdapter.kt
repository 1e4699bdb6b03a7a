/*
 * Converts UserData to and from a JSON object whose two fields are both optional, so fromJson
 * leaves a missing or null field as null instead of throwing. toJson always writes both names and
 * emits JSON null for unset values; whether those null entries appear depends on the writer's
 * serializeNulls setting.
 */
package no.midedex.api.models.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JsonAdapter for [UserData].
 */
public class UserDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("isInMyList", "progressRatio")

  /**
   * Uses the boxed Boolean class so that a JSON null reads as null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
      emptySet(), "isInMyList")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(Double::class.javaObjectType,
      emptySet(), "progressRatio")

  override fun toString(): String = "GeneratedJsonAdapter(UserData)"

  override fun fromJson(reader: JsonReader): UserData {
    var isInMyList_: Boolean? = null
    var progressRatio_: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> isInMyList_ = nullableBooleanAdapter.fromJson(reader)
        // progressRatio is read as any JSON number with no range check, so values outside 0 to 1
        // pass through unchanged.
        1 -> progressRatio_ = nullableDoubleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserData(
        isInMyList = isInMyList_,
        progressRatio = progressRatio_
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserData?) {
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
