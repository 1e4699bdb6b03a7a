/*
 * Builds Moshi adapters for the message bus. Incoming JSON is decoded into a BaseResponseEvent
 * subtype chosen by its messageType field. Outgoing BaseRequestEvent objects are encoded through
 * reflection-based Kotlin support.
 */
package no.midedex.chromecast.messagebus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

fun getJsonAdapter(): PolymorphicJsonAdapterFactory<BaseResponseEvent> {
    // The messageType value must equal an enum constant name; for example, "ERROR" selects
    // CastError. Without a default, Moshi throws a JsonDataException on any unregistered label.
    return PolymorphicJsonAdapterFactory.of(BaseResponseEvent::class.java, "messageType")
            .withSubtype(AudioTrackChanged::class.java, MessageTypeIn.AUDIO_TRACK_CHANGED.name)
            .withSubtype(TextTrackChanged::class.java, MessageTypeIn.TEXT_TRACK_CHANGED.name)
            .withSubtype(CastPlayerStateChanged::class.java, MessageTypeIn.CAST_PLAYER_STATE_CHANGED.name)
            .withSubtype(CastError::class.java, MessageTypeIn.ERROR.name)
}

fun getResponseJsonParser(): JsonAdapter<BaseResponseEvent> {
    // The polymorphic factory is added before the Kotlin factory so that it handles
    // BaseResponseEvent itself.
    val moshi = Moshi.Builder()
        .add(getJsonAdapter())
        .add(KotlinJsonAdapterFactory())
        .build()
        .adapter(BaseResponseEvent::class.java)

    return moshi
}

/**
 * This adapter has no subtype factory, so request events are not tagged or resolved by label.
 */
fun getRequestJsonParser(): JsonAdapter<BaseRequestEvent> {
    val moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()
        .adapter(BaseRequestEvent::class.java)
    return moshi
}
