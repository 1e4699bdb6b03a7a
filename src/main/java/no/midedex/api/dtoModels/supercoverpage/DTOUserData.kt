/*
 * Holds a user's list flag and thumb rating, and copies both into UserData. thumbRating is
 * non-null in the type, so its presence is enforced by the JSON adapter rather than by
 * requiredProperties, which is empty.
 */
package no.midedex.api.dtoModels.supercoverpage

import com.squareup.moshi.JsonClass
import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.models.supercoverpage.ThumbRating
import no.midedex.api.models.supercoverpage.UserData

@JsonClass(generateAdapter = true)
data class DTOUserData(
    val isInMyList: Boolean?,
    val thumbRating: ThumbRating,
) : DTOModel<UserData>() {
    override val requiredProperties: Map<String, Any?> =
        emptyMap()

    override fun toValidResponse(): UserData =
        UserData(
            isInMyList = isInMyList,
            thumbRating = thumbRating
        )
}
