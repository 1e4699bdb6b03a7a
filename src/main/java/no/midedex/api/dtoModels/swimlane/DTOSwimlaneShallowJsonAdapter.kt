/*
 * Reads and writes DTOSwimlaneShallow as a JSON object of eight optional fields, and hands each
 * value to a nullable adapter built once from Moshi. fromJson gathers the fields into locals and
 * uses a bit mask to track whether supportsPaging appeared. It then calls either the plain
 * constructor or a cached reflective one that applies the class's default for supportsPaging.
 * toJson always writes all eight names in a fixed order.
 */
package no.midedex.api.dtoModels.swimlane

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.util.Date
import kotlin.jvm.internal.DefaultConstructorMarker

class DTOSwimlaneShallowJsonAdapter(moshi: Moshi) : JsonAdapter<DTOSwimlaneShallow>() {
  /**
   * The position of each name is the index that selectName returns, so this list must stay in step
   * with the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "type", "style",
      "lastUpdatedUtc", "link", "supportsPaging", "minItemsForShowMore")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "lastUpdatedUtc")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "supportsPaging")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "minItemsForShowMore")

  /**
   * The reflective constructor is looked up on the first read that lacks supportsPaging, then
   * reused. Concurrent first reads may each look it up and store an equivalent result.
   */
  @Volatile
  private var constructorRef: Constructor<DTOSwimlaneShallow>? = null

  override fun toString(): String = "GeneratedJsonAdapter(DTOSwimlaneShallow)"

  override fun fromJson(reader: JsonReader): DTOSwimlaneShallow {
    var id: String? = null
    var name: String? = null
    var type: String? = null
    var style: String? = null
    var lastUpdatedUtc: Date? = null
    var link: String? = null
    var supportsPaging: Boolean? = null
    var minItemsForShowMore: Int? = null
    // All 32 bits start set, and a cleared bit means that constructor parameter was supplied. Only
    // bit 6 (0x40) is ever cleared here; it stands for supportsPaging, the seventh parameter.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last one wins. An absent key leaves
      // its local at null.
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = this.nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          name = this.nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          type = this.nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          style = this.nullableStringAdapter.fromJson(reader)
        }
        4 -> {
          lastUpdatedUtc = this.nullableDateAdapter.fromJson(reader)
        }
        5 -> {
          link = this.nullableStringAdapter.fromJson(reader)
        }
        6 -> {
          supportsPaging = this.nullableBooleanAdapter.fromJson(reader)
          // The bit is cleared even when the JSON value is null, so an explicit null is kept
          // rather than replaced by the default.
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          minItemsForShowMore = this.nullableIntAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // Example: when supportsPaging was present, -1 and 0xffffffbf gives 0xffffffbf, so every
    // argument is known and the normal constructor is called.
    if (mask0 == 0xffffffbf.toInt()) {
      return DTOSwimlaneShallow(
          id = id,
          name = name,
          type = type,
          style = style,
          lastUpdatedUtc = lastUpdatedUtc,
          link = link,
          supportsPaging = supportsPaging,
          minItemsForShowMore = minItemsForShowMore
      )
    } else {
      // The synthetic constructor takes the eight values plus the mask and a marker. Because bit 6
      // is still set, it uses the declared default for supportsPaging.
      val localConstructor: Constructor<DTOSwimlaneShallow> = this.constructorRef ?:
          DTOSwimlaneShallow::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, Date::class.java,
          String::class.java, Boolean::class.javaObjectType, Int::class.javaObjectType,
          Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
          this.constructorRef = it
        }
      return localConstructor.newInstance(
          id,
          name,
          type,
          style,
          lastUpdatedUtc,
          link,
          supportsPaging,
          minItemsForShowMore,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: DTOSwimlaneShallow?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    this.nullableStringAdapter.toJson(writer, value_.id)
    writer.name("name")
    this.nullableStringAdapter.toJson(writer, value_.name)
    writer.name("type")
    this.nullableStringAdapter.toJson(writer, value_.type)
    writer.name("style")
    this.nullableStringAdapter.toJson(writer, value_.style)
    writer.name("lastUpdatedUtc")
    this.nullableDateAdapter.toJson(writer, value_.lastUpdatedUtc)
    writer.name("link")
    this.nullableStringAdapter.toJson(writer, value_.link)
    writer.name("supportsPaging")
    this.nullableBooleanAdapter.toJson(writer, value_.supportsPaging)
    writer.name("minItemsForShowMore")
    // Null fields still go to the delegate adapters. Whether they appear as JSON null depends on
    // the writer's serializeNulls setting.
    this.nullableIntAdapter.toJson(writer, value_.minItemsForShowMore)
    writer.endObject()
  }
}
