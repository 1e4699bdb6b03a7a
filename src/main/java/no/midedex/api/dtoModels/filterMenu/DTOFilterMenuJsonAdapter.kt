package no.midedex.api.dtoModels.filterMenu

import M7.H_2
import M7.l
import M7.o_2
import M7.q_2
import M7.w_2

/**
 * ```
 * // GENERATED CODE - DO NOT MODIFY BY HAND
 * ```
 */
public class DTOFilterMenuJsonAdapter(moshi: H_2) : l<DTOFilterMenu>() {
  /**
   * Branch numbers in fromJson are positions in this list: 0 isDefaultSelected, 1 link, 2 title.
   * Reorder both together.
   */
  private val options: o_2 = o_2.a("isDefaultSelected", "link", "title")

  private val nullableBooleanAdapter: l<Boolean?> =
      moshi.b(Boolean::class.javaObjectType, emptySet(), "isDefaultSelected")

  private val nullableStringAdapter: l<String?> = moshi.b(String::class.java, emptySet(),
      "link")

  /**
   * 35 is the character count of the literal beside it.
   */
  public override fun toString(): String =
      androidx.compose.runtime.l.i(35, "GeneratedJsonAdapter(DTOFilterMenu)", "toString(...)")

  public override fun fromJson(reader: q_2): DTOFilterMenu {
    reader.b()
    // A key absent from the JSON leaves its value null; missing required fields only surface in
    // toValidResponse.
    var isDefaultSelected: Boolean? = null
    var link: String? = null
    var title: String? = null
    while (reader.f()) {
      when (reader.s(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.u()
          reader.v()
        }
        0 -> isDefaultSelected = nullableBooleanAdapter.fromJson(reader)
        1 -> link = nullableStringAdapter.fromJson(reader)
        2 -> title = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.d()
    return DTOFilterMenu(
      isDefaultSelected = isDefaultSelected,
      link = link,
      title = title,
    )
  }

  public override fun toJson(writer: w_2, value_: DTOFilterMenu?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property name is written, even when its value is null.
    writer.b()
    writer.g("isDefaultSelected")
    nullableBooleanAdapter.toJson(writer, value_.isDefaultSelected)
    writer.g("link")
    nullableStringAdapter.toJson(writer, value_.link)
    writer.g("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.e()
  }
}
