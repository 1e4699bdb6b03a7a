/*
 * Serves two unrelated callbacks in one class, and mode picks between them. In mode 0, a swimlane
 * asset event is forwarded to delegate together with a tracking context built from extra and the
 * asset's index. In every other mode, delegate is a PlayerController and the call reports a newly
 * started video to Mux monitoring. An existing monitor has its collector state reset and is then
 * fed new video data and events. When there is no monitor yet, one is created if a user cid, a
 * context and a player are all available.
 */
package app.swimlane

import android.view.SurfaceView
import app.logging.Logger
import metadata.VideoMetadata
import monitoring.MuxDataFactory
import muxdata.CustomQueryData
import muxdata.ViewData
import muxevents.DataEvent
import muxplayback.PlaybackEvent
import muxplayer.LogLevel
import muxplayer.MuxNetworkClient
import muxplayer.MuxPlayerMonitor
import no.midedex.api.models.swimlane.SwimlaneAsset
import no.midedex.api.models.swimlane.SwimlaneShallow
import no.midedex.api.models.swimlane.SwimlaneType
import no.midedex.api.models.title.Title
import playback.PlayerController
import player.LivePlayable
import player.Playable
import time.TimeSource
import time.Timestamp
import tracking.SwimlaneTracking

/**
 * The meaning of delegate and extra depends on mode. In mode 0 they are a three-argument function
 * and a SwimlaneShallow. Otherwise they are a PlayerController and a nullable Long. A value of any
 * other type fails its cast with a ClassCastException.
 */
class PlaybackCallback(
    @JvmField val delegate: Any?,
    @JvmField val mode: Int,
    @JvmField val extra: Any?,
) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (mode) {
            0 -> {
                // arg1=SwimlaneType, arg2=SwimlaneAsset, arg3=Int(index)
                val type = p1 as SwimlaneType
                val asset = p2 as SwimlaneAsset
                // The index only feeds the tracking context. The asset and type are passed on
                // unchanged.
                val index = p3 as Int
                (delegate as (SwimlaneType, SwimlaneAsset, Any?) -> Any?)(
                    type, asset, SwimlaneTracking.trackingContext(extra as SwimlaneShallow, 0, index)
                )
            }
            else -> {
                // arg1=manifestUrl(String), arg2=Playable, arg3=Title
                val manifestUrl = p1 as String
                val playable = p2 as Playable
                val title = p3 as Title?
                val controller = delegate as PlayerController
                // This log line runs on every playback call, before the code checks whether a
                // monitor exists.
                Logger.debug("mux: $playable $manifestUrl")
                val monitor = controller.muxMonitor
                // An existing monitor is reused and updated in place. Only the else branch ever
                // builds a new monitor.
                if (monitor != null) {
                    // The title may be null here. VideoMetadata.from receives it as given.
                    val videoData = MuxDataFactory.customerVideoData(VideoMetadata.from(playable, manifestUrl, title))
                    // Reset the collector's per-video state before reporting the new video
                    val collector = monitor.stateCollector
                    collector.pendingEvent = null
                    collector.playCount = 0
                    collector.pauseCount = 0
                    collector.seekCount = 0
                    collector.events.clear()
                    // The new video data is put on customerData before the two playback events are
                    // dispatched.
                    val stats = collector.stats
                    val customerData = stats.customerData
                    customerData.customerVideoData = videoData
                    stats.dispatch(PlaybackEvent(stats.playerData(), 15))
                    stats.dispatch(PlaybackEvent(stats.playerData(), 16))
                    // This assigns back the same object read a few lines earlier, so stats keeps
                    // the updated video data.
                    stats.customerData = customerData
                    // Only the non-null parts of customerData are copied into the event. Null
                    // parts stay unset on DataEvent.
                    val dataEvent = DataEvent()
                    val customerVideoData = customerData.customerVideoData
                    if (customerVideoData != null) {
                        dataEvent.customerVideoData = customerVideoData
                    }
                    val customerPlayerData = customerData.customerPlayerData
                    if (customerPlayerData != null) {
                        dataEvent.customerPlayerData = customerPlayerData
                    }
                    val customerViewData = customerData.customerViewData
                    if (customerViewData != null) {
                        dataEvent.customerViewData = customerViewData
                    }
                    // A fresh ViewData replaces the one on stats, and the same instance goes into
                    // the event.
                    val viewData = ViewData()
                    stats.viewData = viewData
                    dataEvent.viewData = viewData
                    stats.dispatch(dataEvent)
                    // A new CustomQueryData is created when the event has no data. Otherwise the
                    // entry is added to the existing query.
                    val firstTaggedEvent = PlaybackEvent(stats.playerData(), 5)
                    val firstEventData = firstTaggedEvent.data
                    if (firstEventData == null) {
                        val queryData = CustomQueryData()
                        queryData.query.put(true.toString(), "xpgch")
                        firstTaggedEvent.data = queryData
                    } else {
                        firstEventData.query.put(true.toString(), "xpgch")
                    }
                    stats.dispatch(firstTaggedEvent)
                    // The second tagged event gets the same fixed query entry, by the same rule as
                    // the first.
                    val secondTaggedEvent = PlaybackEvent(stats.playerData(), 7)
                    val secondEventData = secondTaggedEvent.data
                    if (secondEventData == null) {
                        val queryData = CustomQueryData()
                        queryData.query.put(true.toString(), "xpgch")
                        secondTaggedEvent.data = queryData
                    } else {
                        secondEventData.query.put(true.toString(), "xpgch")
                    }
                    stats.dispatch(secondTaggedEvent)
                } else {
                    // If the user has no cid or the controller has no context, nothing is created
                    // and muxMonitor stays null.
                    val appInfo = controller.appInfo
                    controller.userRepository.userInfo?.cid?.let { deviceId ->
                        val context = controller.context
                        if (context != null) {
                            val clock = controller.clock
                            // For a live playable, the metadata uses the channel's current live
                            // program instead of the Title argument. The Title is never used in
                            // this branch.
                            val liveChannel = playable as? LivePlayable
                            val liveProgram = if (liveChannel != null) {
                                // An extra of null or any value of 0 or less falls back to the
                                // clock's current time. For example, extra = 0L makes the code
                                // look up the program airing now.
                                val epoch = extra as Long?
                                liveChannel.channel.currentLiveProgram(
                                    epoch?.takeIf { it > 0L }?.let { Timestamp(it) } ?: (clock as TimeSource).now()
                                )
                            } else null
                            // A failure while building the monitor is logged and then dropped. The
                            // assignment is skipped, so muxMonitor stays null.
                            try {
                                val player = controller.player
                                // If there is no player, newMonitor is null and muxMonitor is set
                                // to null.
                                val newMonitor = if (player != null) MuxPlayerMonitor(
                                    context,
                                    MuxDataFactory.customerData(deviceId, appInfo, VideoMetadata.from(playable, manifestUrl, liveProgram)),
                                    player,
                                    controller.videoSurface?.view as SurfaceView?,
                                    null,
                                    LogLevel.NONE,
                                    MuxNetworkClient(),
                                ) else null
                                controller.muxMonitor = newMonitor
                            } catch (error: Exception) {
                                Logger.error(error, "Failed to initialize streaming monitor")
                            }
                        }
                    }
                }
            }
        }
    }
}
