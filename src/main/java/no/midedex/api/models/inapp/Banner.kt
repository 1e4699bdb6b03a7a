/*
 * Holds the banner text that every in-app message carries; the button text may be null.
 */
package no.midedex.api.models.inapp

data class Banner(
    val buttonText: String?,
    val message: String,
    val title: String
)
