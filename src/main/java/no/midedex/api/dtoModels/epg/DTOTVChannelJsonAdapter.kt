/*
 * Reads and writes DTOTVChannel JSON with Moshi, handing each field to a child adapter that is
 * looked up once when the adapter is built. fromJson matches keys against options by index and
 * fills local variables. It records in a bit mask whether programs was seen. That mask decides
 * between calling the primary constructor directly and calling Kotlin's synthetic default-argument
 * constructor through reflection, which is cached in constructorRef. toJson writes every property
 * under its key in a fixed order.
 */
package no.midedex.api.dtoModels.epg

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import no.midedex.api.dtoModels.common.DTOTracking
import no.midedex.api.dtoModels.title.DTOTitle

class DTOTVChannelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DTOTVChannel>() {
    /**
     * selectName returns the index into this list, so the order must match the when branches in
     * fromJson, where 0 is channelId and 10 is programs.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "channelId", "stbId", "serviceName", "serviceId",
        "subscription", "colorCode", "isFavorite", "isExternal",
        "tracking", "_links", "programs"
    )

    /**
     * Shared by channelId, stbId and serviceId; the boxed Integer type is used so a JSON null can
     * be read as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "channelId"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "serviceName"
    )

    /**
     * Shared by subscription, isFavorite and isExternal.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "subscription"
    )

    private val nullableDTOTrackingAdapter: JsonAdapter<DTOTracking?> = moshi.adapter(
        DTOTracking::class.java, emptySet(), "tracking"
    )

    private val nullableDTOTVChannelLinksAdapter: JsonAdapter<DTOTVChannelLinks?> = moshi.adapter(
        DTOTVChannelLinks::class.java, emptySet(), "_links"
    )

    /**
     * The element type is non-null List, so fromJson rejects a JSON null for programs instead of
     * storing it.
     */
    private val listOfDTOTitleAdapter: JsonAdapter<List<DTOTitle>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, DTOTitle::class.java),
        emptySet(), "programs"
    )

    @Volatile
    private var constructorRef: Constructor<DTOTVChannel>? = null

    override fun toJson(writer: JsonWriter, value_: DTOTVChannel?) {
        if (value_ == null) {
            // A null top-level value is refused here; callers wanting null output must wrap the
            // adapter with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channelId")
        nullableIntAdapter.toJson(writer, value_.channelId)
        writer.name("stbId")
        nullableIntAdapter.toJson(writer, value_.stbId)
        writer.name("serviceName")
        nullableStringAdapter.toJson(writer, value_.serviceName)
        writer.name("serviceId")
        nullableIntAdapter.toJson(writer, value_.serviceId)
        writer.name("subscription")
        nullableBooleanAdapter.toJson(writer, value_.subscription)
        writer.name("colorCode")
        nullableStringAdapter.toJson(writer, value_.colorCode)
        writer.name("isFavorite")
        nullableBooleanAdapter.toJson(writer, value_.isFavorite)
        writer.name("isExternal")
        nullableBooleanAdapter.toJson(writer, value_.isExternal)
        writer.name("tracking")
        nullableDTOTrackingAdapter.toJson(writer, value_.tracking)
        writer.name("_links")
        nullableDTOTVChannelLinksAdapter.toJson(writer, value_._links)
        writer.name("programs")
        listOfDTOTitleAdapter.toJson(writer, value_.programs)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): DTOTVChannel {
        var channelId: Int? = null
        var stbId: Int? = null
        var serviceName: String? = null
        var serviceId: Int? = null
        var subscription: Boolean? = null
        var colorCode: String? = null
        var isFavorite: Boolean? = null
        var isExternal: Boolean? = null
        var tracking: DTOTracking? = null
        var links: DTOTVChannelLinks? = null
        var programs: List<DTOTitle>? = null

        // All bits start set; a set bit at a parameter's position tells the synthetic constructor
        // to use that parameter's default value, and bit 10 is programs.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 ->
                {
                    // Unknown keys return -1, and both the name and its value are consumed so the
                    // reader stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> channelId = nullableIntAdapter.fromJson(reader)
                1 -> stbId = nullableIntAdapter.fromJson(reader)
                2 -> serviceName = nullableStringAdapter.fromJson(reader)
                3 -> serviceId = nullableIntAdapter.fromJson(reader)
                4 -> subscription = nullableBooleanAdapter.fromJson(reader)
                5 -> colorCode = nullableStringAdapter.fromJson(reader)
                6 -> isFavorite = nullableBooleanAdapter.fromJson(reader)
                7 -> isExternal = nullableBooleanAdapter.fromJson(reader)
                8 -> tracking = nullableDTOTrackingAdapter.fromJson(reader)
                9 -> links = nullableDTOTVChannelLinksAdapter.fromJson(reader)
                10 -> {
                    // An explicit "programs": null fails with Moshi's unexpected-null error; only
                    // an absent key falls back to the default.
                    programs = listOfDTOTitleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "programs",
                        "programs",
                        reader
                    )
                    // Clearing bit 10 records that programs came from JSON, for example -1 and
                    // ~1024 gives -1025.
                    mask = mask and 1024.inv()
                }
            }
        }
        reader.endObject()
        // With programs present, mask is exactly ~1024 and the primary constructor is called
        // directly, so the non-null cast holds. Without programs, mask stays -1 and the reflective
        // path below is taken.
        if (mask == 1024.inv()) {
            @Suppress("UNCHECKED_CAST")
            return DTOTVChannel(
                channelId,
                stbId,
                serviceName,
                serviceId,
                subscription,
                colorCode,
                isFavorite,
                isExternal,
                tracking,
                links,
                programs as List<DTOTitle>
            )
        }
        var constructorRefLocal = constructorRef
        if (constructorRefLocal == null) {
            // Kotlin's synthetic constructor takes the 11 property types, then an Int mask, then
            // the marker; a mismatch makes getDeclaredConstructor throw NoSuchMethodException.
            val parameterTypes: Array<Class<*>?> =
                arrayOf(
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    Int::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    DTOTracking::class.java,
                    DTOTVChannelLinks::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )

            constructorRefLocal = DTOTVChannel::class.java.getDeclaredConstructor(*parameterTypes)
            constructorRef = constructorRefLocal
        }
        // programs is null here, but bit 10 set in mask makes the constructor substitute
        // emptyList(); the trailing null fills the marker parameter.
        return constructorRefLocal.newInstance(
            channelId,
            stbId,
            serviceName,
            serviceId,
            subscription,
            colorCode,
            isFavorite,
            isExternal,
            tracking,
            links,
            programs,
            mask,
            null,
        )
    }

    /**
     * The capacity 34 is the exact length of "GeneratedJsonAdapter(DTOTVChannel)", which is 21
     * plus 12 plus 1 characters.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("DTOTVChannel").append(')')
    }
}
