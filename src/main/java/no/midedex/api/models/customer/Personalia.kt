/*
 * Holds a customer's name, contact details and creation date, all as strings.
 */
package no.midedex.api.models.customer

data class Personalia(
    val firstName: String,
    val lastName: String,
    val email: String,
    val phoneNumber: String,
    val createdDate: String
)
