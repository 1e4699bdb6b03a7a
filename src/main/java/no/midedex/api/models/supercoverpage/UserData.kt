/*
 * Pairs a user's nullable my-list flag with a thumb rating.
 */
package no.midedex.api.models.supercoverpage

data class UserData(
    val isInMyList: Boolean?,
    val thumbRating: ThumbRating,
)
