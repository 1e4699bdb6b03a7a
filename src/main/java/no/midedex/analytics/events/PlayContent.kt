/*
 * Builds the parameters of a play_content analytics event once, at construction, from either a
 * title or a live channel. Both constructors fill the same keys and use empty strings where a
 * value is missing, and bundle() returns that stored Bundle.
 */
package no.midedex.analytics.events

import android.os.Bundle
import androidx.core.os.bundleOf
import no.midedex.analytics.AnalyticsEvent
import no.midedex.api.models.epg.ITVChannel
import no.midedex.api.models.title.Title
import no.midedex.api.models.title.TitleType

open class PlayContent : AnalyticsEvent {

    var bundle: Bundle

    constructor(title: Title, streamingDevice: StreamingDevice) {
        bundle = bundleOf(
            "asset_title" to if (!title.seriesName.isNullOrEmpty()) {
                title.seriesName
            } else {
                title.name
            },
            "season" to (title.season ?: ""),
            "episode" to (title.episode ?: ""),
            "channel" to (title.originChannel?.serviceName ?: ""),
            "streaming_device" to streamingDevice.device,
            "type_of_stream" to typeOfStream(title.titleType),
        )
    }

    /**
     * A live-channel play always reports the direct stream type and leaves title, season and
     * episode empty; it also adds an external_asset_id key, which the title constructor does not.
     */
    constructor(channel: ITVChannel, streamingDevice: StreamingDevice) {
        bundle = bundleOf(
            "asset_title" to "",
            "season" to "",
            "episode" to "",
            "channel" to channel.serviceName,
            "streaming_device" to streamingDevice.device,
            "type_of_stream" to StreamType.DIRECT.type,
            "external_asset_id" to "",
        )
    }
    override fun bundle(): Bundle {
        return bundle
    }

    /**
     * Linear maps to direkte, SVOD to vod, and NONE to an empty string; the when has no else
     * branch, so a new TitleType case needs a branch here.
     */
    fun typeOfStream(titleType: TitleType): String {
        return when (titleType) {
            TitleType.Linear -> StreamType.DIRECT.type
            TitleType.TVOD -> StreamType.TVOD.type
            TitleType.SVOD -> StreamType.VOD.type
            TitleType.NONE -> ""
        }
    }

    override fun eventName(): String {
        return "play_content"
    }
}
