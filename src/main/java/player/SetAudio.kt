/*
 * A player command that selects an audio track by its id.
 */
package player

data class SetAudio(val id: String) : PlayerCommand()
