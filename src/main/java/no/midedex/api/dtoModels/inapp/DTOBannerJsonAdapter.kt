package no.midedex.api.dtoModels.inapp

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
public class DTOBannerJsonAdapter(moshi: H_2) : l<DTOBanner>() {
  /**
   * The fromJson branch numbers are positions here: 0 buttonText, 1 message, 2 title. Keep both in
   * the same order.
   */
  private val options: o_2 = o_2.a("buttonText", "message", "title")

  /**
   * One adapter serves all three string fields.
   */
  private val nullableStringAdapter: l<String?> = moshi.b(String::class.java, emptySet(),
      "buttonText")

  /**
   * 31 is the character count of the literal beside it.
   */
  public override fun toString(): String =
      androidx.compose.runtime.l.i(31, "GeneratedJsonAdapter(DTOBanner)", "toString(...)")

  public override fun fromJson(reader: q_2): DTOBanner {
    reader.b()
    // Absent keys stay null; required fields are checked only later by the DTO.
    var buttonText: String? = null
    var message: String? = null
    var title: String? = null
    while (reader.f()) {
      when (reader.s(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.u()
          reader.v()
        }
        0 -> buttonText = nullableStringAdapter.fromJson(reader)
        1 -> message = nullableStringAdapter.fromJson(reader)
        2 -> title = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.d()
    return DTOBanner(
      buttonText = buttonText,
      message = message,
      title = title,
    )
  }

  public override fun toJson(writer: w_2, value_: DTOBanner?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.b()
    writer.g("buttonText")
    nullableStringAdapter.toJson(writer, value_.buttonText)
    writer.g("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.g("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.e()
  }
}
