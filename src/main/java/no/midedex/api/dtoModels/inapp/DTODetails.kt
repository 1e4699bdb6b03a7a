/*
 * Holds in-app message details as read from JSON and converts them into Details.
 */
package no.midedex.api.dtoModels.inapp

import com.squareup.moshi.JsonClass
import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.models.inapp.Details

@JsonClass(generateAdapter = true)
data class DTODetails(
    val buttonText: String?,
    val link: String?,
    val linkText: String?,
    val message: String?,
    val title: String?
) : DTOModel<Details>() {

    override val requiredProperties: Map<String, String?> = mapOf(
        "buttonText" to buttonText,
        "message" to message,
        "title" to title
    )

    /**
     * buttonText, message and title, the three requiredProperties keys, are forced with !! and
     * throw if null; link and linkText pass through and may be null.
     */
    override fun toValidResponse(): Details {
        return Details(
            buttonText = buttonText!!,
            link = link,
            linkText = linkText,
            message = message!!,
            title = title!!
        )
    }
}
