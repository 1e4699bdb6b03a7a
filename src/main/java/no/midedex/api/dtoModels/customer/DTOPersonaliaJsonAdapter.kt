/*
 * Converts DTOPersonalia to and from a JSON object with five string keys, all read and written
 * through one nullable String adapter obtained from Moshi. fromJson gathers each value into a
 * local as its key appears and ignores unknown keys. It constructs the DTO only after the closing
 * brace, so absent keys arrive as null. toJson writes all five keys in a fixed order.
 */
package no.midedex.api.dtoModels.customer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DTOPersonaliaJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DTOPersonalia>() {
  /**
   * Index positions here drive the when branches in fromJson: firstName is 0 and createdDate is 4,
   * so reordering this list requires reordering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("firstName", "lastName", "email", "phoneNumber",
      "createdDate")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "firstName")

  override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(DTOPersonalia)") }

  override fun fromJson(reader: JsonReader): DTOPersonalia {
    var firstName: String? = null
    var lastName: String? = null
    var email: String? = null
    var phoneNumber: String? = null
    var createdDate: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> firstName = nullableStringAdapter.fromJson(reader)
        1 -> lastName = nullableStringAdapter.fromJson(reader)
        2 -> email = nullableStringAdapter.fromJson(reader)
        3 -> phoneNumber = nullableStringAdapter.fromJson(reader)
        4 -> createdDate = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // An unrecognised key, for example "middleName", is consumed with its value and dropped.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DTOPersonalia(
      firstName = firstName,
      lastName = lastName,
      email = email,
      phoneNumber = phoneNumber,
      createdDate = createdDate
    )
  }

  override fun toJson(writer: JsonWriter, value_: DTOPersonalia?) {
    // Only the DTO itself must be non-null, and nullable fields are written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("firstName")
    nullableStringAdapter.toJson(writer, value_.firstName)
    writer.name("lastName")
    nullableStringAdapter.toJson(writer, value_.lastName)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("phoneNumber")
    nullableStringAdapter.toJson(writer, value_.phoneNumber)
    writer.name("createdDate")
    nullableStringAdapter.toJson(writer, value_.createdDate)
    writer.endObject()
  }
}
