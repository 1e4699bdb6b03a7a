package no.midedex.api.dtoModels.page

import M7.H_2
import M7.l
import M7.o_2
import M7.q_2
import M7.w_2
import O7.c_2

class DTOExperimentJsonAdapter(moshi: H_2) : l<DTOExperiment>() {
    private val options: o_2 = o_2.a("id", "variant")
    private val stringAdapter: l<String> = moshi.b(String::class.java, emptySet(), "id")

    /**
     * Capacity 35 equals the text length: 21, plus 13 for "DTOExperiment", plus 1.
     */
    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(DTOExperiment)") }

    override fun fromJson(reader: q_2): DTOExperiment {
        var id: String? = null
        var variant: String? = null
        reader.b()
        while (reader.f()) {
            when (reader.s(options)) {
                // A name present with a null value throws here, before the rest of the object is
                // read.
                0 -> id = stringAdapter.fromJson(reader) ?: throw c_2.l("id", "id", reader)
                1 -> variant = stringAdapter.fromJson(reader) ?: throw c_2.l("variant", "variant", reader)
                -1 -> {
                    reader.u()
                    reader.v()
                }
            }
        }
        reader.d()
        // A name that never appeared leaves its local null and throws here, after the whole object
        // has been read.
        return DTOExperiment(
            id = id ?: throw c_2.g("id", "id", reader),
            variant = variant ?: throw c_2.g("variant", "variant", reader)
        )
    }

    override fun toJson(writer: w_2, value_: DTOExperiment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.g("id")
        stringAdapter.toJson(writer, value_.id)
        writer.g("variant")
        stringAdapter.toJson(writer, value_.variant)
        writer.e()
    }
}
