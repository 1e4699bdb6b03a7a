package no.midedex.api.dtoModels.links

import M7.H_2
import M7.l
import M7.o_2
import M7.q_2
import M7.w_2

class DTOResourceLinkJsonAdapter(moshi: H_2) : l<DTOResourceLink>() {
    private val options: o_2 = o_2.a("href")
    private val nullableStringAdapter: l<String?> =
        moshi.b(String::class.java, emptySet(), "href")

    /**
     * Capacity 37 equals the text length: 21, plus 15 for "DTOResourceLink", plus 1.
     */
    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(DTOResourceLink)") }

    /**
     * A missing or null href does not fail here. The DTOResourceLink is built with href null, and
     * its toValidResponse throws on it later.
     */
    override fun fromJson(reader: q_2): DTOResourceLink {
        var href: String? = null
        reader.b()
        while (reader.f()) {
            when (reader.s(options)) {
                0 -> href = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.u()
                    reader.v()
                }
            }
        }
        reader.d()
        return DTOResourceLink(
            href
        )
    }

    override fun toJson(writer: w_2, value_: DTOResourceLink?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.g("href")
        nullableStringAdapter.toJson(writer, value_.href)
        writer.e()
    }
}
