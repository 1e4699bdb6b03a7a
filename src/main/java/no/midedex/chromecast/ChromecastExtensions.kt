/*
 * Converts between Cast playback positions, epoch times and progress percentages for VOD and live
 * playables, and reports connection and route status. The live math reads the liveStart and
 * liveEnd values, a clock and the setup's live delay. Most converters return null when those
 * values or the now-playing item are missing.
 */
package no.midedex.chromecast

import no.midedex.api.RequestStatus
import no.midedex.chromecast.models.CastConnectionState
import no.midedex.chromecast.models.CastPlayerState
import no.midedex.chromecast.models.CastRouteState
import no.midedex.chromecast.models.Playable
import no.midedex.utils.EpochSeconds
import no.midedex.utils.IClock
import no.midedex.utils.Seconds
import no.midedex.utils.asSeconds

/**
 * Returns the item only when the now-playing request succeeded; any other status gives null.
 */
fun ChromecastSession.getNowPlaying(): Playable? {
    val nowPlayingStatus = nowPlayingStatus.value
    return if (nowPlayingStatus is RequestStatus.Success) nowPlayingStatus.data else null
}

inline fun <reified T : Playable> Chromecast.getNowPlayingValue(): T? =
    getNowPlaying() as? T

internal fun Chromecast.liveEndTime(): EpochSeconds {
    // Live edge as wall-clock time: the current time minus the configured delay.
    return clock.nowInSeconds() - setup.liveDelay
}

fun Chromecast.positionToLiveRange(
    currentTime: EpochSeconds,
    clock: IClock,
    liveWindow: Seconds,
    liveDelay: Seconds
): Seconds {
    // Missing bounds fall back to 0 and to start plus liveWindow. Example: window 3600, now 10000
    // and delay 30 give unixStart 6370, so currentTime 7000 maps to position 630.
    val liveStart = liveStart.value ?: 0.asSeconds()
    val liveEnd = liveEnd.value ?: (liveStart + liveWindow)
    val liveRange = liveEnd - liveStart
    val unixStart =
        clock.nowInSeconds() - liveRange - liveDelay
    return liveStart + currentTime - unixStart
}

fun Chromecast.currentPositionToCurrentTime(currentPosition: Seconds): EpochSeconds? {
    // liveEnd is used as the range length. With end 3600 and position 3000, the result is 600
    // seconds before liveEndTime.
    val liveRange = liveEnd.value ?: return null
    val start = liveRange - currentPosition
    return liveEndTime() - start
}

fun Chromecast.progressToCurrentPosition(progressPercent: Int): Seconds? {
    fun Seconds.percent(percentage: Int): Seconds {
        return (percentage / 100f * value).toInt().asSeconds()
    }

    return when (val nowPlaying = getNowPlaying()) {
        is Playable.VOD -> {
            val duration = duration.value ?: Seconds(nowPlaying.title.duration.seconds)
            (progressPercent / 100.0 * duration.value).asSeconds()
        }
        is Playable.Live -> {
            val start = liveStart.value ?: return null
            // Zero progress needs only the start, so a missing end does not produce null here.
            if (progressPercent == 0) {
                start
            } else {
                val end = liveEnd.value ?: return null
                // Example: start 100, end 3700 and 50% give 1800 + 100 = 1900; fractional seconds
                // are truncated.
                val offset = (end - start).percent(progressPercent)
                offset + start
            }
        }
        null -> null
    }
}

fun Chromecast.currentPositionToProgress(currentPosition: Seconds): Int? {
    fun Seconds.percent(duration: Seconds): Int {
        val p = value.toFloat()
        return ((p / duration.value) * 100).toInt()
    }
    return when (val nowPlaying = getNowPlaying()) {
        is Playable.VOD -> {
            val duration = duration.value ?: Seconds(nowPlaying.title.duration.seconds)
            currentPosition.percent(duration)
        }
        is Playable.Live -> {
            val start = liveStart.value ?: return null
            val end = liveEnd.value ?: return null
            // Inverse of the live branch in progressToCurrentPosition: position 1900 in the range
            // 100 to 3700 gives 50.
            val position = currentPosition - start
            val range = end - start
            val p = position.value.toFloat()
            val duration = range.value
            ((p / duration) * 100).toInt()
        }
        null -> null
    }
}

fun Chromecast.connectedAndActive(): Boolean {
    val connectionState = castConnectionState.value ?: return false
    val playerState = castPlayerState.value ?: return false
    // A null state counts as inactive, and idle, loading and unknown players are excluded as well.
    return connectionState == CastConnectionState.CONNECTED &&
            playerState != CastPlayerState.UNKNOWN_STATE &&
            playerState != CastPlayerState.IDLE &&
            playerState != CastPlayerState.LOADING
}

fun Chromecast.routeSelected(): Boolean =
    castRouteState.value == CastRouteState.ROUTE_SELECTED


fun getAssetTitle(playable: Playable.VOD): String {
    val title = playable.title
    // The episode suffix is added only when both season and episode are present.
    return title.takeIf { it.season != null && it.episode != null }
        ?.let { "${it.displayName} S${it.season} E${it.episode}" }
        ?: title.displayName
}
