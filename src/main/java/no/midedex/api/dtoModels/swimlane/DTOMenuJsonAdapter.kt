/*
 * Reads and writes DTOMenu as a JSON object with Moshi, one key per constructor parameter. Six
 * string fields share one nullable String adapter, and the nested page uses the
 * DTOTargetPageShallow adapter; both are looked up once from the Moshi given to the constructor.
 * fromJson does no validation: absent or null keys simply leave fields null for DTOMenu to judge
 * later.
 */
package no.midedex.api.dtoModels.swimlane

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import no.midedex.api.dtoModels.page.DTOTargetPageShallow

class DTOMenuJsonAdapter(moshi: Moshi) : JsonAdapter<DTOMenu>() {
    /**
     * The position of each name here is the index selectName returns, so this order must match the
     * numbered branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "link", "slug", "menuItemType", "image", "targetPageShallow")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "id")
    private val nullableDTOTargetPageShallowAdapter: JsonAdapter<DTOTargetPageShallow?> =
        moshi.adapter(DTOTargetPageShallow::class.java, emptySet(), "targetPageShallow")

    /**
     * Writes all seven keys in a fixed order, handing each value, null or not, to its delegate
     * adapter.
     */
    override fun toJson(writer: JsonWriter, value_: DTOMenu?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.nullableStringAdapter.toJson(writer, value_.id)
        writer.name("name")
        this.nullableStringAdapter.toJson(writer, value_.name)
        writer.name("link")
        this.nullableStringAdapter.toJson(writer, value_.link)
        writer.name("slug")
        this.nullableStringAdapter.toJson(writer, value_.slug)
        writer.name("menuItemType")
        this.nullableStringAdapter.toJson(writer, value_.menuItemType)
        writer.name("image")
        this.nullableStringAdapter.toJson(writer, value_.image)
        writer.name("targetPageShallow")
        this.nullableDTOTargetPageShallowAdapter.toJson(writer, value_.targetPageShallow)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DTOMenu)"

    override fun fromJson(reader: JsonReader): DTOMenu {
        reader.beginObject()
        var id: String? = null
        var name: String? = null
        var link: String? = null
        var slug: String? = null
        var menuItemType: String? = null
        var image: String? = null
        var targetPageShallow: DTOTargetPageShallow? = null

        while(reader.hasNext()) {
            // Names not in options yield -1 and are skipped along with their values. A key seen
            // twice keeps its last value, because each branch simply reassigns.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> link = nullableStringAdapter.fromJson(reader)
                3 -> slug = nullableStringAdapter.fromJson(reader)
                4 -> menuItemType = nullableStringAdapter.fromJson(reader)
                5 -> image = nullableStringAdapter.fromJson(reader)
                6 -> targetPageShallow = nullableDTOTargetPageShallowAdapter.fromJson(reader)
            }
        }

        reader.endObject()
        // For example, {"id":"a","extra":1} gives DTOMenu("a", null, null, null, null, null,
        // null).
        return DTOMenu(id, name, link, slug, menuItemType, image, targetPageShallow)
    }
}
