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
public class DTODetailsJsonAdapter(moshi: H_2) : l<DTODetails>() {
  /**
   * The fromJson branch numbers 0 to 4 are positions in this list, in this order. Reorder both
   * together.
   */
  private val options: o_2 = o_2.a("buttonText", "link", "linkText", "message",
      "title")

  private val nullableStringAdapter: l<String?> = moshi.b(String::class.java, emptySet(),
      "buttonText")

  /**
   * 32 is the character count of the literal beside it.
   */
  public override fun toString(): String =
      androidx.compose.runtime.l.i(32, "GeneratedJsonAdapter(DTODetails)", "toString(...)")

  public override fun fromJson(reader: q_2): DTODetails {
    reader.b()
    // Each field stays null when its key is absent; the DTO decides later which nulls are fatal.
    var buttonText: String? = null
    var link: String? = null
    var linkText: String? = null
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
        1 -> link = nullableStringAdapter.fromJson(reader)
        2 -> linkText = nullableStringAdapter.fromJson(reader)
        3 -> message = nullableStringAdapter.fromJson(reader)
        4 -> title = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.d()
    return DTODetails(
      buttonText = buttonText,
      link = link,
      linkText = linkText,
      message = message,
      title = title,
    )
  }

  public override fun toJson(writer: w_2, value_: DTODetails?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All five names are written, including those whose value is null.
    writer.b()
    writer.g("buttonText")
    nullableStringAdapter.toJson(writer, value_.buttonText)
    writer.g("link")
    nullableStringAdapter.toJson(writer, value_.link)
    writer.g("linkText")
    nullableStringAdapter.toJson(writer, value_.linkText)
    writer.g("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.g("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.e()
  }
}
