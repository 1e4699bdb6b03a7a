/*
 * Wraps each kind of outgoing parameter object in a BaseRequestEvent tagged with the matching
 * MessageTypeOut label. The result is ready for the request JSON adapter.
 */
package no.midedex.chromecast.messagebus

/**
 * Each builder accepts exactly one params type and sets one fixed label, so a payload cannot be
 * paired with the wrong label.
 */
fun createSetTextTrackParams(messageData: TextTrackRequestParams) : BaseRequestEvent {
    return BaseRequestEvent(
            messageType = MessageTypeOut.SET_TEXT_TRACK,
            messageData = messageData
    )
}

fun createSetAudioTrackParams(messageData: AudioTrackRequestParams) : BaseRequestEvent {
    return BaseRequestEvent(
            messageType = MessageTypeOut.SET_AUDIO_TRACK,
            messageData = messageData
    )
}

fun createSetSourceParams(messageData: SetSourceRequestParams) : BaseRequestEvent {
    return BaseRequestEvent(
            messageType = MessageTypeOut.SET_SOURCE,
            messageData = messageData
    )
}

fun createSetAppDataParams(messageData: SetAppDataRequestParams) : BaseRequestEvent {
    return BaseRequestEvent(
            messageType = MessageTypeOut.SET_APP_DATA,
            messageData = messageData
    )
}

/**
 * A state request has no payload, so messageData is null and only the label identifies the
 * request.
 */
fun createRequestCastPlayerStateParams() : BaseRequestEvent {
    return BaseRequestEvent(
            messageType = MessageTypeOut.CAST_PLAYER_STATE_REQUEST,
            messageData = null
    )
}
