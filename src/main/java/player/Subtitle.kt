/*
 * Describes one subtitle track, with nullable language and a hard-of-hearing flag.
 */
package player

data class Subtitle(
    val id: String,
    val language: String?,
    val enabled: Boolean,
    val hardOfHearing: Boolean
)
