/*
 * Reads and writes DTOMyList with Moshi through one delegate adapter for its titles list. fromJson
 * records in a bit mask whether titles appeared, then calls the Kotlin defaults constructor, found
 * by reflection on first use and cached. A missing titles key therefore yields the class default
 * of an empty list.
 */
package no.midedex.api.dto_models.swimlane

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import no.midedex.api.dto_models.title.DTOTitle
import java.lang.reflect.Constructor

/**
 * A `JsonAdapter` for [DTOMyList] with Moshi.
 */
@Suppress("unused", "Unused", "UnusedDeclaration", "RedundantVisibilityModifier")
public class DTOMyListJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DTOMyList>() {
  private val options: JsonReader.Options = JsonReader.Options.of("titles")

  private val listOfDTOTitleAdapter: JsonAdapter<List<DTOTitle>> =
      moshi.adapter<List<DTOTitle>>(Types.newParameterizedType(List::class.java, DTOTitle::class.java),
      emptySet(), "titles")

  @Volatile
  private var constructorRef: Constructor<DTOMyList>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("DTOMyList").append(')')
    }

  override fun fromJson(reader: JsonReader): DTOMyList {
    var titles: List<DTOTitle>? = null
    // Bit 0 set means titles was absent and the constructor substitutes emptyList().
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null for titles is rejected, not replaced by the empty default.
          titles = listOfDTOTitleAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("titles", "titles", reader)
          // Clears bit 0, leaving the mask at 0xfffffffe (-2) when titles was read.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Keys other than titles are consumed with their values and ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<DTOMyList> = this.constructorRef ?:
        DTOMyList::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    // With titles absent, null goes in its slot and mask -1 makes the constructor use emptyList()
    // instead.
    return localConstructor.newInstance(titles, mask0, null)
  }

  override fun toJson(writer: JsonWriter, `value`: DTOMyList?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("titles")
    listOfDTOTitleAdapter.toJson(writer, value.titles)
    writer.endObject()
  }
}
