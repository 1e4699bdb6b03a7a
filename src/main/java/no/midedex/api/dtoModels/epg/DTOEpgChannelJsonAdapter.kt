/*
 * Reads and writes DTOEpgChannel as a JSON object with the keys id and programs. fromJson scans
 * keys with options, stores each matched value in a local and builds the DTO once the object ends.
 * toJson emits both keys in a fixed order.
 */
package no.midedex.api.dtoModels.epg

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import no.midedex.api.dtoModels.common.DTOProgram

class DTOEpgChannelJsonAdapter(moshi: Moshi) : JsonAdapter<DTOEpgChannel>() {

  private val options: JsonReader.Options = JsonReader.Options.of("id", "programs")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

  /**
   * This is built from a parameterized List<DTOProgram> type, so Moshi supplies a list adapter
   * that decodes each element as a DTOProgram.
   */
  private val nullableListOfDTOProgramAdapter: JsonAdapter<List<DTOProgram>?> = moshi.adapter(Types.newParameterizedType(List::class.java, DTOProgram::class.java), emptySet(), "programs")

  override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(DTOEpgChannel)") }

  override fun fromJson(reader: JsonReader): DTOEpgChannel {
    reader.beginObject()
    var id: Int? = null
    var programs: List<DTOProgram>? = null
    while (reader.hasNext()) {
      // 0 is id, 1 is programs, and -1 is an unrecognized key that is skipped along with its
      // value. Keys absent from the input leave the locals null.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = nullableIntAdapter.fromJson(reader)
        1 -> programs = nullableListOfDTOProgramAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return DTOEpgChannel(
      id = id,
      programs = programs,
    )
  }

  override fun toJson(writer: JsonWriter, value_: DTOEpgChannel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("programs")
    nullableListOfDTOProgramAdapter.toJson(writer, value_.programs)
    writer.endObject()
  }
}
