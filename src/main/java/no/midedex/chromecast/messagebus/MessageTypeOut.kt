/*
 * Labels written into the messageType of each outgoing request event.
 */
package no.midedex.chromecast.messagebus

enum class MessageTypeOut {
    SET_TEXT_TRACK,
    SET_AUDIO_TRACK,
    SET_SOURCE,
    SET_APP_DATA,
    CAST_PLAYER_STATE_REQUEST
}
