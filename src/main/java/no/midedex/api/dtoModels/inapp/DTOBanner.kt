/*
 * Holds a banner as read from JSON and converts it into a Banner. Message and title are required
 * and forced non-null, while buttonText may stay null.
 */
package no.midedex.api.dtoModels.inapp

import com.squareup.moshi.JsonClass
import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.models.inapp.Banner

@JsonClass(generateAdapter =  true)
data class DTOBanner(

    val buttonText: String?,
    val message: String?,
    val title: String?

) : DTOModel<Banner>() {
    override val requiredProperties: Map<String, String?> = mapOf(
        "message" to message,
        "title" to title
    )

    override fun toValidResponse(): Banner {
        return Banner(
            buttonText = buttonText,
            message = message!!,
            title = title!!
        )
    }
}
