package no.midedex.api.dtoModels.customer

import com.squareup.moshi.JsonClass

/**
 * HBO Max app-hopping state as the HboAppHoppingApi returns it; DTOHBOMaxJsonAdapter reads and
 * writes both keys, each may be absent.
 */
@JsonClass(generateAdapter = true)
data class DTOHBOMax(
    val isActivated: Boolean?,
    val activationUrl: String?,
)
