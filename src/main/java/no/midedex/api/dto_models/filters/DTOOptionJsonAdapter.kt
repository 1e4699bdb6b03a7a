/*
 * Reads and writes DTOOption as a JSON object with the properties label, value, odataQuery and
 * count, any of which may be null. Reading matches each name against a fixed options table and
 * passes its value to a shared String or Int adapter. Writing emits the four names in a fixed
 * order.
 */
package no.midedex.api.dto_models.filters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DTOOptionJsonAdapter(moshi: Moshi) : JsonAdapter<DTOOption>() {
    
    private val options : JsonReader.Options
        = JsonReader.Options.of("label", "value", "odataQuery", "count")
    
    private val nullableStringAdapter : JsonAdapter<String?>
        = moshi.adapter(String::class.java, emptySet(), "label")
    
    /**
     * javaObjectType selects the boxed Integer adapter, so a JSON null for count can be read as
     * null rather than failing as a primitive int would.
     */
    private val nullableIntAdapter : JsonAdapter<Int?>
        = moshi.adapter(Int::class.javaObjectType, emptySet(), "count")
    
    override fun toString(): String
        = buildString(31) { append("GeneratedJsonAdapter(").append("DTOOption").append(')') }
    
    override fun fromJson(reader: JsonReader): DTOOption {
        var label: String? = null
        var value: String? = null
        var odataQuery: String? = null
        var count: Int? = null
        
        reader.beginObject()
        while (reader.hasNext()) {
            // The index from selectName follows the order given to Options.of. A repeated name
            // overwrites the earlier value, and a name that never appears leaves its field null.
            when (reader.selectName(options)) {
                0 -> label = nullableStringAdapter.fromJson(reader)
                1 -> value = nullableStringAdapter.fromJson(reader)
                2 -> odataQuery = nullableStringAdapter.fromJson(reader)
                3 -> count = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DTOOption(label, value, odataQuery, count)
    }
    
    override fun toJson(writer: JsonWriter, value: DTOOption?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        nullableStringAdapter.toJson(writer, value.label)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value.value)
        writer.name("odataQuery")
        nullableStringAdapter.toJson(writer, value.odataQuery)
        writer.name("count")
        nullableIntAdapter.toJson(writer, value.count)
        writer.endObject()
    }
}
