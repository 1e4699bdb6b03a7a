/*
 * Playback progress event built from either a Title or an ITVChannel. Each constructor passes the
 * content and streaming device to PlayContent. It then adds the player event name and the seconds
 * since the last update, as duration, to the bundle it inherits. bundle() returns that same
 * object, so tracking sends both sets of values together.
 */
package no.midedex.analytics.events

import androidx.core.os.bundleOf
import no.midedex.analytics.AnalyticsEvent
import no.midedex.api.models.epg.ITVChannel
import no.midedex.api.models.title.Title
import no.midedex.utils.Seconds

class ConsumptionUpdate : PlayContent, AnalyticsEvent {

    constructor(
        title: Title,
        streamingDevice: StreamingDevice,
        playerEvent: PlayerEvent,
        secondsSinceLastUpdate: Seconds
    ) : super(title, streamingDevice) {
        bundle.putAll(
            bundleOf(
                "player_event" to playerEvent.event,
                "duration" to secondsSinceLastUpdate.intValue
            )
        )
    }

    constructor(
        channel: ITVChannel,
        streamingDevice: StreamingDevice,
        playerEvent: PlayerEvent,
        secondsSinceLastUpdate: Seconds
    ) : super(channel, streamingDevice) {
        bundle.putAll(
            bundleOf(
                "player_event" to playerEvent.event,
                "duration" to secondsSinceLastUpdate.intValue
            )
        )
    }

    override fun bundle() = bundle

    override fun eventName() = "consumption_update"
}
