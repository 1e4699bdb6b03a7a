/*
 * Holds the nullable activation fields read from JSON and turns them into a Viaplay model whose
 * three values are non-null.
 */
package no.midedex.api.dtoModels.customer

import com.squareup.moshi.JsonClass
import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.models.customer.Viaplay

@JsonClass(generateAdapter = true)
data class DTOViaplay(
    val activationCode: String?,
    val activated: Boolean?,
    val signupUrl: String?,
) : DTOModel<Viaplay>() {
    /**
     * Names every field that toValidResponse force-unwraps.
     */
    override val requiredProperties: Map<String, Any?> =
        mapOf(
            "activationCode" to activationCode,
            "activated" to activated,
            "signupUrl" to signupUrl,
        )

    /**
     * Throws NullPointerException if any of the three fields is still null.
     */
    override fun toValidResponse(): Viaplay {
        return Viaplay(
            activationCode = activationCode!!,
            activated = activated!!,
            signupUrl = signupUrl!!,
        )
    }
}
