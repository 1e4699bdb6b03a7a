/*
 * Reads and writes FormattedError as a JSON object through Moshi's streaming API. fromJson matches
 * each key against a prebuilt options table and holds each value in a nullable local. It builds
 * the result only after the object closes, so a missing key fails there. toJson writes the four
 * properties in a fixed order through the same two delegate adapters, which are looked up once at
 * construction.
 */
package no.midedex.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class FormattedErrorJsonAdapter(moshi: Moshi) :
    JsonAdapter<FormattedError>() {
  /**
   * selectName returns an index into this list, so its order fixes the 0 to 3 branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("errorId", "errorCode", "errorMessage", "errorReference")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "errorId")

  /**
   * One String adapter serves errorCode, errorMessage and errorReference.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "errorCode")

  public override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("FormattedError").append(')')
  }

  public override fun fromJson(reader: JsonReader): FormattedError {
    var errorId: Int? = null
    var errorCode: String? = null
    var errorMessage: String? = null
    var errorReference: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys yield -1 and are skipped; a repeated known key overwrites the earlier value.
      when (reader.selectName(options)) {
        // A JSON null throws here at once, while an absent key fails only after endObject.
        0 -> errorId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorId", "errorId",
            reader)
        1 -> errorCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorCode",
            "errorCode", reader)
        2 -> errorMessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorMessage",
            "errorMessage", reader)
        3 -> errorReference = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorReference",
            "errorReference", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Fields are checked in order, so {"errorId": 1} fails with missingProperty for errorCode.
    return FormattedError(
        errorId = errorId ?: throw Util.missingProperty("errorId", "errorId", reader),
        errorCode = errorCode ?: throw Util.missingProperty("errorCode", "errorCode", reader),
        errorMessage = errorMessage ?: throw Util.missingProperty("errorMessage", "errorMessage", reader),
        errorReference = errorReference ?: throw Util.missingProperty("errorReference", "errorReference",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: FormattedError?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errorId")
    intAdapter.toJson(writer, value_.errorId)
    writer.name("errorCode")
    stringAdapter.toJson(writer, value_.errorCode)
    writer.name("errorMessage")
    stringAdapter.toJson(writer, value_.errorMessage)
    writer.name("errorReference")
    stringAdapter.toJson(writer, value_.errorReference)
    writer.endObject()
  }
}
