/*
 * Incoming message labels; each name is matched against the JSON messageType field.
 */
package no.midedex.chromecast.messagebus

enum class MessageTypeIn {
    AUDIO_TRACK_CHANGED,
    TEXT_TRACK_CHANGED,
    CAST_PLAYER_STATE_CHANGED,
    ERROR
}
