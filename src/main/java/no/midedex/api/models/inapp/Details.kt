/*
 * Holds the optional longer text of an in-app message, whose link and link text may be null.
 */
package no.midedex.api.models.inapp

data class Details(
    val buttonText: String,
    val link: String?,
    val linkText: String?,
    val message: String,
    val title: String
)
