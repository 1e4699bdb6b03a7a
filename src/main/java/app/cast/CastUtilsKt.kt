/*
 * Extension helpers that turn the controller's basic state into usable values. They map a
 * live-window position to wall-clock time, format episode titles, take media from a successful
 * status, convert a seek-bar fraction to a position and report whether playback is playing.
 */
package app.cast

import app.cast.model.PlayableMedia
import app.cast.model.PlaybackState
import app.time.Clock
import app.time.EpochSeconds
import app.time.Seconds
import no.midedex.api.RequestStatus
import no.midedex.api.models.title.Title
import no.midedex.chromecast.models.Playable.Live
import no.midedex.chromecast.models.Playable.VOD

// Maps a position in the live window to wall-clock time.
fun CastPlaybackController.mapPosition(currentPosition: Seconds): EpochSeconds? {
	val castPosition = basic.seekableEnd.value
	return if (castPosition != null)
		(castProvider as Clock).now().minus(castSession2.playbackOffset).minus(castPosition.minus(currentPosition))
	else
		null
}

fun Title.formatEpisodeTitle(): String? {
	// Both season and episode are required; for example, season 2, episode 5 and "Pilot" give "S2
	// E5: Pilot".
	var withEpisode = if (season != null && episode != null) this else null

	withEpisode?.let {
		val season = withEpisode.season
		val episode = withEpisode.episode
		val displayName = withEpisode.displayName
		return "S${season} E${episode}: ${displayName}"
	}

	return null
}

fun ChromecastViewModel.getPlayableData(): PlayableMedia? {
	val status = basic.nowPlayingStatus.value
	// Any status other than Success yields null.
	return if (status is RequestStatus.Success<*>) status.data as PlayableMedia? else null
}

// Converts a seek bar fraction into a playback position.
fun CastPlaybackController.getSeekPosition(it: Float): Seconds? {
	val playableData = getPlayableData()

	if (playableData is Live) {
		val liveStart = basic.seekableStart.value
		if (liveStart == null) return null
		// Fractions at or below 0.001 snap to the start of the window. With start 100, end 700 and
		// fraction 0.5, x is 300 before it is added to the start.
		if (it <= 0.001f) return liveStart

		val endPosition = basic.seekableEnd.value ?: return null
		val x = (it * endPosition.minus(liveStart).value).toInt()
		val position = com.google.common.util.concurrent.s_2.o(x).plus(liveStart)
		return position
	}
	if (playableData is VOD){
		var duration = basic.duration.value

		// Uses basic.duration, falling back to the title's duration, and truncates. A fraction of
		// 0.25 of 3600 gives 900.
		return Seconds((it * (if (duration == null) playableData.title.duration else duration).value).toLong())
	}
	if (playableData == null)
	return null

	// Reached only for a media type that is neither Live nor VOD.
	throw NoWhenBranchMatchedException()
}

fun CastPlaybackController.isPlaying(): Boolean {
	// Only PLAYING counts; any other state, including null, returns false.
	return when (basic.playbackState.value) {
		PlaybackState.PLAYING -> true
		else -> false
	}
}
