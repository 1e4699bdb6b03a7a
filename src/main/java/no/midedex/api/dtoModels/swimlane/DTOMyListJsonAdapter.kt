/*
 * Reads and writes DTOMyList with Moshi, handling only the titles key. fromJson records in a bit
 * mask whether titles was present. It then calls the constructor directly, or, when titles was
 * absent, calls Kotlin's synthetic default-arguments constructor by reflection so that the class
 * default of an empty list applies.
 */
package no.midedex.api.dtoModels.swimlane

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import no.midedex.api.dtoModels.title.DTOTitle
import java.lang.reflect.Constructor
import kotlin.jvm.Volatile

class DTOMyListJsonAdapter(moshi: Moshi) : JsonAdapter<DTOMyList>() {
    private val options: JsonReader.Options = JsonReader.Options.of("titles")
    private val listOfDTOTitleAdapter: JsonAdapter<List<DTOTitle>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, DTOTitle::class.java),
        emptySet(),
        "titles"
    )

    /**
     * Filled on the first reflective lookup and reused afterwards; volatile so that other threads
     * see the stored reference.
     */
    @Volatile private var constructorRef: Constructor<DTOMyList>? = null

    override fun toJson(writer: JsonWriter, value_: DTOMyList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("titles")
        this.listOfDTOTitleAdapter.toJson(writer, value_.titles)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DTOMyList)"

    override fun fromJson(reader: JsonReader): DTOMyList {
        var titles: List<DTOTitle>? = null
        // A set bit 0 means titles has not been seen; starting at -1 marks every parameter as
        // missing.
        var mask0 = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for titles is an error rather than a fallback to the
                    // default.
                    titles = listOfDTOTitleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("titles", "titles", reader)
                    // Clears bit 0: -1 and -2 gives -2, the value the check below treats as titles
                    // supplied.
                    mask0 = mask0 and 0xFFFFFFFe.toInt()
                }
            }
        }

        reader.endObject()

        // Without "titles" in the JSON, the default-arguments constructor supplies the default list.
        return if (mask0 == 0xFFFFFFFe.toInt()) {
            DTOMyList(
                titles = titles!!,
            )
        } else {
            val localConstructor = this.constructorRef ?: {
                DTOMyList::class.java.getDeclaredConstructor(
                    MutableList::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            }.invoke()

            // Passes the mask, still -1 here, and null for the marker argument; the set bit 0
            // tells the constructor to use the default titles.
            localConstructor.newInstance(
                titles,
                mask0,
                null
            )
        }
    }
}
