/*
 * Holds the text, icon and state flags for a primary button.
 */
package app.sylelia

data class PrimaryButtonData(
    val buttonText: String,
    val playable: Boolean,
    val iconId: Int?,
    val enabled: Boolean,
    val external: Boolean)
