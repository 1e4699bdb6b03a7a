/*
 * Converts DTOConsents to and from a JSON object with five optional boolean keys through Moshi's
 * streaming API. fromJson starts every flag as null, fills in those whose keys appear, skips any
 * other keys and builds the DTO. The default of false is applied later, in toValidResponse. toJson
 * always writes all five keys in a fixed order.
 */
package no.midedex.api.dto_models.customer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DTOConsentsJsonAdapter(moshi: Moshi) : JsonAdapter<DTOConsents>() {
    /**
     * Each name's position is the index selectName returns, so reordering this list would change
     * which field each branch of fromJson fills.
     */
    private val options = JsonReader.Options.of(
        "recommendations",
        "receiveEmail",
        "contactThroughSocialMedia",
        "personalizedMarketing",
        "shareContactInformationWithThirdParties",
    )
    /**
     * javaObjectType asks for the boxed Boolean so the adapter can carry null. One adapter is
     * shared by all five fields.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, kotlin.collections.emptySet(), "recommendations")

    override fun toString(): String = StringBuilder(33).append("GeneratedJsonAdapter(").append("DTOConsents").append(')').toString()

    override fun fromJson(reader: JsonReader): DTOConsents {
        var recommendations: Boolean? = null
        var receiveEmail: Boolean? = null
        var contactThroughSocialMedia: Boolean? = null
        var personalizedMarketing: Boolean? = null
        var shareContactInformationWithThirdParties: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 to 4 for known keys and -1 for any other key. A JSON null value
            // is read as a null flag.
            when (reader.selectName(options)) {
                0 -> recommendations = nullableBooleanAdapter.fromJson(reader)
                1 -> receiveEmail = nullableBooleanAdapter.fromJson(reader)
                2 -> contactThroughSocialMedia = nullableBooleanAdapter.fromJson(reader)
                3 -> personalizedMarketing = nullableBooleanAdapter.fromJson(reader)
                4 -> shareContactInformationWithThirdParties = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Both the name and the value must be skipped to reach the next entry.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DTOConsents(
            recommendations = recommendations,
            receiveEmail = receiveEmail,
            contactThroughSocialMedia = contactThroughSocialMedia,
            personalizedMarketing = personalizedMarketing,
            shareContactInformationWithThirdParties = shareContactInformationWithThirdParties,
        )
    }

    override fun toJson(writer: JsonWriter, value: DTOConsents?) {
        // Only the DTO itself must be non-null. Null flags are written as JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("recommendations")
        nullableBooleanAdapter.toJson(writer, value.recommendations)
        writer.name("receiveEmail")
        nullableBooleanAdapter.toJson(writer, value.receiveEmail)
        writer.name("contactThroughSocialMedia")
        nullableBooleanAdapter.toJson(writer, value.contactThroughSocialMedia)
        writer.name("personalizedMarketing")
        nullableBooleanAdapter.toJson(writer, value.personalizedMarketing)
        writer.name("shareContactInformationWithThirdParties")
        nullableBooleanAdapter.toJson(writer, value.shareContactInformationWithThirdParties)
        writer.endObject()
    }
}
