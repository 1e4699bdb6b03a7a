/*
 * Converts DTOPage to and from a JSON object with ten named members, handing each member's value
 * to a Moshi adapter obtained once per adapter instance. fromJson reads members in any order into
 * locals and skips unknown names. It records in a bitmask which of the four defaulted properties
 * appeared, then builds the object either through the primary constructor or through Kotlin's
 * default-argument constructor, so the data class's own defaults fill absent members. That
 * constructor is looked up by reflection on first need and cached. toJson writes all ten members
 * in declaration order.
 */
package no.midedex.api.dtoModels.page

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import no.midedex.api.dtoModels.filterMenu.DTOFilterMenu
import no.midedex.api.dtoModels.swimlane.DTOSwimlaneShallow
import java.lang.reflect.Constructor
import java.util.Date

class DTOPageJsonAdapter(moshi: Moshi) : JsonAdapter<DTOPage>() {
    /**
     * selectName returns an index into these names, so their order must match the when branches in
     * fromJson (0 = id through 9 = sortMenus).
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "lastUpdatedUtc",
            "title",
            "slug",
            "backgroundImage",
            "description",
            "swimlanes",
            "experiments",
            "filterMenus",
            "sortMenus",
        )

    /**
     * Shared by all five String properties; "id" is only the first property it serves.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(
        Date::class.java,
        emptySet(),
        "lastUpdatedUtc"
    )

    /**
     * Non-null list type, so a JSON null for swimlanes is rejected in fromJson.
     */
    private val listOfDTOSwimlaneShallowAdapter: JsonAdapter<List<DTOSwimlaneShallow>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                DTOSwimlaneShallow::class.java
            ),
            emptySet(),
            "swimlanes"
        )

    private val listOfDTOExperimentAdapter: JsonAdapter<List<DTOExperiment>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                DTOExperiment::class.java
            ),
            emptySet(),
            "experiments"
        )

    /**
     * Serves both filterMenus and sortMenus, which share the element type; null is allowed for
     * both.
     */
    private val nullableListOfDTOFilterMenuAdapter: JsonAdapter<List<DTOFilterMenu>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                DTOFilterMenu::class.java
            ),
            emptySet(),
            "filterMenus"
        )

    @Volatile
    private var constructorRef: Constructor<DTOPage>? = null

    /**
     * Capacity 29 is the exact length of the appended text.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(DTOPage)")
    }

    override fun fromJson(reader: JsonReader): DTOPage {
        // A set bit means "use the default" for the parameter at that position. The mask starts
        // with all bits set, and a bit is cleared when its member is read. Only bits 6 to 9
        // (swimlanes, experiments, filterMenus, sortMenus) belong to parameters with defaults.
        var mask0 = -1
        var id: String? = null
        var lastUpdatedUtc: Date? = null
        var title: String? = null
        var slug: String? = null
        var backgroundImage: String? = null
        var description: String? = null
        // Non-null in DTOPage, but held nullable here until it is known whether the member
        // appeared.
        var swimlanes: List<DTOSwimlaneShallow>? = null
        var experiments: List<DTOExperiment>? = null
        var filterMenus: List<DTOFilterMenu>? = null
        var sortMenus: List<DTOFilterMenu>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> lastUpdatedUtc = nullableDateAdapter.fromJson(reader)
                2 -> title = nullableStringAdapter.fromJson(reader)
                3 -> slug = nullableStringAdapter.fromJson(reader)
                4 -> backgroundImage = nullableStringAdapter.fromJson(reader)
                5 -> description = nullableStringAdapter.fromJson(reader)
                6 -> {
                    // An explicit JSON null fails with a JsonDataException naming the property and
                    // reader path, instead of falling back to the default.
                    swimlanes = listOfDTOSwimlaneShallowAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "swimlanes",
                        "swimlanes",
                        reader
                    )
                    // 0x40 is bit 6, the position of swimlanes among the constructor parameters.
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    experiments = listOfDTOExperimentAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "experiments",
                        "experiments",
                        reader
                    )
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    filterMenus = nullableListOfDTOFilterMenuAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, so an explicit null is
                    // passed through rather than the default.
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    sortMenus = nullableListOfDTOFilterMenuAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                -1 -> {
                    // selectName returned -1 for a name not in options. skipName then skipValue
                    // consume the pair so the loop moves on to the next member.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -961 is -1 with 0x40, 0x80, 0x100 and 0x200 cleared (960 = 64 + 128 + 256 + 512),
        // meaning all four defaulted members were present. No default is needed then, and the
        // casts hold because swimlanes and experiments were checked non-null when read.
        if (mask0 == -961) {
            @Suppress("UNCHECKED_CAST")
            return DTOPage(
                id,
                lastUpdatedUtc,
                title,
                slug,
                backgroundImage,
                description,
                swimlanes as List<DTOSwimlaneShallow>,
                experiments as List<DTOExperiment>,
                filterMenus,
                sortMenus
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // Parameter types of the default-argument constructor: the ten properties, then
                // the int mask and the marker parameter. The generic list types appear as plain
                // List.
                val cs = arrayOf(
                    String::class.java,
                    Date::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType!!,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                localConstructor = DTOPage::class.java.getDeclaredConstructor(*cs).also {
                    constructorRef = it
                }
            }
            // The constructor substitutes the default for each parameter whose bit is still set in
            // mask0, and the final null fills the marker slot. For example, if the JSON has no
            // experiments member, 0x80 stays set and experiments becomes emptyList().
            return localConstructor.newInstance(
                id,
                lastUpdatedUtc,
                title,
                slug,
                backgroundImage,
                description,
                swimlanes,
                experiments,
                filterMenus,
                sortMenus,
                mask0,
                null
            )
        }
    }


    /**
     * Null must be handled by a nullSafe wrapper; this method only writes a concrete DTOPage.
     */
    override fun toJson(writer: JsonWriter, value_: DTOPage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Members are written in the order of options, each through the same adapter fromJson uses
        // for it, and sortMenus shares the filterMenus adapter.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("lastUpdatedUtc")
        nullableDateAdapter.toJson(writer, value_.lastUpdatedUtc)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("slug")
        nullableStringAdapter.toJson(writer, value_.slug)
        writer.name("backgroundImage")
        nullableStringAdapter.toJson(writer, value_.backgroundImage)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("swimlanes")
        listOfDTOSwimlaneShallowAdapter.toJson(writer, value_.swimlanes)
        writer.name("experiments")
        listOfDTOExperimentAdapter.toJson(writer, value_.experiments)
        writer.name("filterMenus")
        nullableListOfDTOFilterMenuAdapter.toJson(writer, value_.filterMenus)
        writer.name("sortMenus")
        nullableListOfDTOFilterMenuAdapter.toJson(writer, value_.sortMenus)
        writer.endObject()
    }
}
