/*
 * Controls playback on a Chromecast receiver: it builds the sender identity, loads channels and
 * titles, resolves the current asset's details, seeks, switches audio and text tracks, and logs a
 * cast analytics event. loadChannel, launchTitle and seekTo each start a coroutine on
 * Dispatchers.Main that runs a job object holding this controller. loadAssetForPlayback reads cast
 * metadata from basic state and decides whether the asset is linear. It then passes the details
 * URL to one of two loaders, whose flows are collected by LoadResultCollector. The track setters
 * update player state and preferences first, and only then send the request to the receiver.
 */
package app.cast

import app.analytics.AnalyticsTracker
import app.analytics.FirebaseEventTracker
import app.analytics2.MultiTypeEvent
import app.cast.model.CastMetadata
import app.cast.model.CastSendResult
import app.cast.requests.CastRequestType
import app.coroutines.DefaultFactory
import app.logging.Logger3
import app.playback.CastHelper
import app.time.AlarmScheduler
import app.time.CoroutineScopeProvider
import app.time.EpochSeconds
import app.time.Seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import no.midedex.api.IAuthenticator
import no.midedex.api.RequestStatus
import no.midedex.api.interceptors.IAppSessionIdProvider
import no.midedex.api.models.epg.ITVChannel
import no.midedex.api.models.title.Title
import no.midedex.chromecast.messagebus.AudioTrackRequestParams
import no.midedex.chromecast.messagebus.BaseRequestEvent
import no.midedex.chromecast.messagebus.LaunchingSender
import no.midedex.chromecast.messagebus.TextTrackRequestParams
import no.midedex.utils.preferenceStorage.PreferenceStorageDatabase
import no.midedex.utils.preferenceStorage.SettingsKeys

/**
 * The primary constructor is private, so the scope provider passed to ChromecastViewModel as
 * clock2 is set only through the secondary constructor.
 */
class CastPlaybackController private constructor(
	val playbackRepository: CastHelper,
	val playerState: app.cast.CastViewModel,
	val castProvider: AlarmScheduler,
	val sessionIdProvider: IAppSessionIdProvider,
	val analytics: AnalyticsTracker,
	val authenticator: IAuthenticator,
	val preferences: PreferenceStorageDatabase,
	val castSession2: ChromecastSetup,
	val contentSource: PushViewModel,
	private val clock2: CoroutineScopeProvider,
) : ChromecastViewModel(playbackRepository, playerState, clock2) {

	/**
	 * Public constructor; it always supplies a new DefaultFactory() as clock2.
	 */
	constructor(
		playbackRepository: CastHelper,
		playerState: app.cast.CastViewModel,
		castProvider: AlarmScheduler,
		sessionIdProvider: IAppSessionIdProvider,
		analytics: AnalyticsTracker,
		authenticator: IAuthenticator,
		preferences: PreferenceStorageDatabase,
		castSession2: ChromecastSetup,
		contentSource: PushViewModel,
	) : this(
		playbackRepository,
		playerState,
		castProvider,
		sessionIdProvider,
		analytics,
		authenticator,
		preferences,
		castSession2,
		contentSource,
		DefaultFactory()
	)

	companion object {
		const val defaultFlags: Int = 0
	}

	/**
	 * Suspends while the repository returns the device name. The platform is fixed to "Android"
	 * and the version string is a constant.
	 */
	suspend fun createLaunchingSender(): LaunchingSender{
		val appVersion: String = "v20940000"
		return LaunchingSender(
			castSession2.config.appName,
			castSession2.config.appId,
			appVersion,
			playbackRepository.getDeviceName(),
			"Android",
			castSession2.config.deviceInfo
		)
	}

	fun loadChannel(
		channel: ITVChannel,
		callback: q8.k?,
		startTime: EpochSeconds? = null,
		autoplay: Boolean = true,
	): Job {
		// Returns the launched Job so the caller can cancel the load. startTime defaults to null
		// and autoplay defaults to true.
		return launch(Dispatchers.Main, block = LoadChannelJob(this, startTime, channel, callback, autoplay))
	}

	fun launchTitle(
		title: Title,
		callback: q8.k?,
		seconds: Seconds?,
		autoplay: Boolean,
	): Job {
		// Same pattern as loadChannel, but no argument here has a default.
		return launch(Dispatchers.Main, block = LoadTitleJob(this, seconds, title, callback, autoplay))
	}

	suspend fun loadStreamInfo(string: String) {
		val flow = contentSource.fetchChannel(string)
		// Collects flow results with mode 0. loadChannelStream uses 1, which is the only
		// difference between the two collectors.
		flow.collect(LoadResultCollector(this, 0))
	}

	suspend fun loadChannelStream(string: String) {
		val flow = contentSource.fetchDetails(string)
		flow.collect(LoadResultCollector(this, 1))
	}

	suspend fun loadAssetForPlayback() {
		// A missing value here or a missing detailsUrl resets nowPlayingStatus to Initial and
		// loads nothing.
		val castMetadata: CastMetadata? = basic.castMetadata.value
		if (castMetadata == null) {
			Logger3.instance.warn("castMetadata is null.")
			Logger3.instance.info("Resetting nowPlayingStatus...")
			playerState.nowPlayingStatus.value = RequestStatus.Initial
		} else {
			val detailsUrl: String? = castMetadata.detailsUrl

			if (detailsUrl == null) {
				Logger3.instance.warn("Got null detailsUrl in castMetadata.")
				Logger3.instance.info("Resetting nowPlayingStatus...")
				playerState.nowPlayingStatus.value = RequestStatus.Initial
			} else {
				val linear: Boolean? = playbackRepository.isLinear()
				// The repository's answer takes precedence, and the metadata flag is used only
				// when the repository returns null. For example, if the repository returns null
				// and the metadata says true, loadStreamInfo runs.
				val booleanValue: Boolean? = linear ?: castMetadata.isLinear
				if (booleanValue == true) {
					loadStreamInfo(detailsUrl)
				} else if (booleanValue == false) {
					loadChannelStream(detailsUrl)
				} else {
					Logger3.instance.warn("Failed to determine whether the asset is linear or not. Will just assume isLinear is false and load VOD title instead...")
					loadChannelStream(detailsUrl)
				}
			}
		}
	}

	fun seekTo(seconds: Seconds) {
		// Fire-and-forget: unlike the load methods, the Job is not returned.
		launch(Dispatchers.Main, block = SeekJob(this, seconds))
	}

	/**
	 * audioTrack is matched against track ids, but the track's language is what gets stored and
	 * sent. A null list or an id with no match only logs an error and returns, without calling
	 * onFailure.
	 */
	suspend fun setAudioTrack(audioTrack: String, onFailure: () -> Unit) {
		val tracks = playerState.audioTracks.value
		if (tracks == null) {
			Logger3.instance.error("Selected audio track does not match audio tracks for title")
			return
		}

		val obj = tracks.firstOrNull { it.id == audioTrack }
		if (obj == null) {
			Logger3.instance.error("Selected audio track does not match audio tracks for title")
			return
		}

		// State and preference change before sending, so they stay changed even when the send
		// returns ERROR.
		playerState.selectedAudioTrack.value = obj
		preferences.edit(SettingsKeys.AUDIO_LANGUAGE, obj.language)
		if (sendRequest(BaseRequestEvent(CastRequestType.SET_AUDIO_TRACK, AudioTrackRequestParams(obj.language))) === CastSendResult.ERROR) {
			onFailure()
		}
	}

	suspend fun setTextTrack(
		textTrack: String,
		onFailure: () -> Unit,
	) {
		val tracks = playerState.textTracks.value
		if (tracks == null) {
			Logger3.instance.error("Selected text track does not match text tracks for title")
			return
		}

		val obj = tracks.firstOrNull { it.id == textTrack }
		if (obj == null) {
			Logger3.instance.error("Selected text track does not match text tracks for title")
			return
		}

		playerState.selectedTextTrack.value = obj
		preferences.edit(SettingsKeys.SUBTITLE_LANGUAGE, obj.language)
		// onFailure runs only for ERROR; any other send result is ignored.
		if (sendRequest(BaseRequestEvent(CastRequestType.SET_TEXT_TRACK, TextTrackRequestParams(obj.language))) === CastSendResult.ERROR) {
			onFailure()
		}
	}

	override suspend fun loadData() {
		// NonCancellable lets the event be logged even if the calling coroutine is being
		// cancelled.
		withContext(NonCancellable) {
			val tracker = analytics
			val deviceName = playbackRepository.getDeviceName()
			(tracker as FirebaseEventTracker).logEvent(MultiTypeEvent(2, "chromecast", deviceName))
		}
	}

}
