/*
 * Produces either a content-playback event or an add-widget event. Playback constructors build the
 * full parameter Bundle at construction time and store it as the source. The widget constructor
 * stores the AccessSource and builds its bundle on each read. The type code tells the getters
 * which kind of object the source slot holds.
 */
package app.analytics2

import android.os.Bundle
import app.analytics.AnalyticsEvent
import no.midedex.api.models.epg.ITVChannel
import no.midedex.api.models.title.Title
import no.midedex.api.models.title.TitleType
import util.bundle

open class StreamOrWidgetEvent private constructor(
    private val type: Int,
    private val source: Any
) : AnalyticsEvent {

    /**
     * Title details are read once, here, rather than when parameters is accessed.
     */
    constructor(assetInfo: Title, streamingDevice: DeviceType) : this(
        ANALYTICS_TYPE_STREAM,
        titleBundle(assetInfo, streamingDevice)
    )

    constructor(assetInfo: ITVChannel, streamingDevice: DeviceType) : this(
        ANALYTICS_TYPE_STREAM,
        channelBundle(assetInfo, streamingDevice)
    )

    constructor(widgetType: AccessSource) : this(
        ANALYTICS_TYPE_ADD_WIDGET,
        widgetType
    )

    /**
     * Only two type codes exist, so testing for STREAM here and for ADD_WIDGET in parameters
     * always selects the same branch.
     */
    override val eventName: String
        get() = if (type == ANALYTICS_TYPE_STREAM) "play_content" else "add_widget"

    /**
     * A stream event returns its stored Bundle object itself. Anything that changes it alters what
     * later reads return.
     */
    override val parameters: Bundle
        get() = if (type == ANALYTICS_TYPE_ADD_WIDGET) {
            bundle("widget_type" to (source as AccessSource).text)
        } else {
            (source as Bundle)
        }

    companion object {
        private const val ANALYTICS_TYPE_ADD_WIDGET = 1
        private const val ANALYTICS_TYPE_STREAM = 0

        /**
         * The when has no else branch, so it must cover every TitleType. NONE yields an empty
         * stream type, while SVOD maps to the VOD stream type. A missing season, episode or origin
         * channel is sent as an empty string.
         */
        private fun titleBundle(assetInfo: Title, streamingDevice: DeviceType): Bundle {
            val streamType = when (assetInfo.titleType) {
                TitleType.Linear -> StreamType.DIRECT.type
                TitleType.TVOD -> StreamType.TVOD.type
                TitleType.SVOD -> StreamType.VOD.type
                TitleType.NONE -> {
                    ""
                }
            }
            return bundle(
                "asset_title" to assetInfo.displayName,
                "season" to (assetInfo.season ?: ""),
                "episode" to (assetInfo.episode ?: ""),
                "channel" to assetInfo.originChannel?.serviceName.orEmpty(),
                "streaming_device" to streamingDevice.device,
                "type_of_stream" to streamType,
                "third_party_player" to false
            )
        }

        /**
         * Live channels are always reported as DIRECT with empty title fields. Unlike the title
         * bundle, this one adds an empty "external_asset_id".
         */
        private fun channelBundle(assetInfo: ITVChannel, streamingDevice: DeviceType): Bundle {
            val streamType = StreamType.DIRECT.type
            return bundle(
                "asset_title" to "",
                "season" to "",
                "episode" to "",
                "channel" to assetInfo.serviceName,
                "streaming_device" to streamingDevice.device,
                "type_of_stream" to streamType,
                "external_asset_id" to "",
                "third_party_player" to false
            )
        }
    }
}
