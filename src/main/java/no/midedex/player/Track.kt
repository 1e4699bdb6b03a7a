/*
 * Shared id, nullable language and enabled flag that track types such as Subtitle implement.
 */
package no.midedex.player

interface Track {
    val id: String
    val language: String?
    val enabled: Boolean
}
