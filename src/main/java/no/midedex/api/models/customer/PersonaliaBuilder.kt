/*
 * Builds Personalia from fields that default to empty strings, so callers set only the fields they
 * need.
 */
package no.midedex.api.models.customer

data class PersonaliaBuilder(
    val firstName: String = "",
    val lastName: String = "",
    val email: String = "",
    val phoneNumber: String = "",
    val createdDate: String = ""
) {
    fun asPersonalia() = Personalia(
        firstName,
        lastName,
        email,
        phoneNumber,
        createdDate
    )
}
