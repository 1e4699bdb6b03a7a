package no.midedex.player

import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import no.midedex.api.AbsoluteApi
import no.midedex.api.ApiWrapper
import no.midedex.api.models.title.Progress
import no.midedex.utils.DefaultDispatcherProvider
import no.midedex.utils.DispatcherProvider
import timber.log.Timber

/**
 * Handles sending progress to the backend
 * Obtains progress from "nowPlaying", "playerMoment" and "playbackState" in [PlaybackViewModel]
 * Sends progress when paused
 * Sends a final progress when no longer tracking
 */
class StoreProgressManager(
    private val playbackViewModel: PlaybackViewModel,
    val absoluteApi: ApiWrapper<AbsoluteApi>,
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider(),
    private val scope: CoroutineScope = CoroutineScope(dispatcherProvider.default() + SupervisorJob())
) {
    private var lastMoment: PlayerMoment.VOD? = null
    private var lastProgressLink: String? = null
    /**
     * Starts as a bare Job so cancel() works before any loop has been launched.
     */
    private var progressJob: Job = Job()

    fun start(lifecycleOwner: LifecycleOwner) {
        playbackViewModel.nowPlaying.observe(lifecycleOwner) {
            onNowPlayingChange(it)
        }
        playbackViewModel.playerMoment.observe(lifecycleOwner) {
            onPlayerMomentChange(it)
        }
        playbackViewModel.playbackState.observe(lifecycleOwner) {
            onPlaybackStateChange(it)
        }
    }

    fun onNowPlayingChange(playable: Playable?) {
        val progressLink = playable.getProgressLink()
        // Only VOD playables change the link, so live playables never clear it.
        if (playable is Playable.VOD) {
            lastProgressLink = progressLink?.takeIf { it.isNotBlank() }
        }
    }

    fun onPlaybackStateChange(playbackState: PlaybackState) {
        when (playbackState) {
            PlaybackState.PLAYING -> onPlaying()
            PlaybackState.PAUSED -> onPaused()
            else -> {}
        }
    }

    fun onPlayerMomentChange(moment: PlayerMoment?) {
        // Non-VOD moments reset this to null, which stops posting until a VOD moment arrives.
        lastMoment = moment as? PlayerMoment.VOD
    }


    private fun onPlaying() {
        // Cancel the previous loop first so repeated PLAYING events never leave two loops posting.
        progressJob.cancel()
        progressJob = scope.launch {
            progressUpdateJob()
        }
    }

    private fun onPaused() {
        // Send progress immediately, cancel active jobs
        progressJob.cancel()
        // This post is not stored in progressJob, so a PLAYING event right after a pause does not
        // cancel it.
        scope.launch {
            maybePostProgress()
        }
    }

    /**
     * Post progress to the server if there is a [lastProgressLink] and [lastMoment]
     */
    suspend fun maybePostProgress() {
        lastMoment?.let { moment ->
            lastProgressLink?.let { progressLink ->
                val progress = Progress(progressSeconds = moment.currentPosition.value)
                postProgress(progressLink, progress)
            }
        }
    }


    /**
     * Periodic job for updating progress
     */
    suspend fun progressUpdateJob() {
        // The first post is sent at once, then one every PROGRESS_INTERVAL. Cancelling progressJob
        // ends the loop through the cancellable delay; scope.isActive only turns false when the
        // whole scope is cancelled.
        while (scope.isActive) {
            maybePostProgress()
            delay(PROGRESS_INTERVAL)
        }
    }

    private fun Playable?.getProgressLink(): String? =
        when (this) {
            is Playable.Live -> null
            is Playable.VOD -> this.title._links.progress?.href
            else -> null
        }

    /**
     * Post the final progress to the server if there is a [lastProgressLink] and [lastMoment]
     */
    suspend fun stopTracking(lastMoment: PlayerMoment.VOD?, progressLink: String?) {
        if (lastMoment != null && progressLink != null) {
            Timber.d("Final progress to post: ${lastMoment.currentPosition}")
            val progress = Progress(progressSeconds = lastMoment.currentPosition.value)
            postProgress(progressLink, progress)
        }
    }

    suspend fun postProgress(url: String, progress: Progress) {
        withContext(dispatcherProvider.io()) {
            Timber.d("Posting progress $progress to $url")
            absoluteApi.fireAndForget("postProgress") {
                postProgress(url, progress)
            }
        }
    }

    /**
     * Post a final progress then cancel [progressJob] and reset [lastProgressLink] and [lastMoment]
     */
    fun release(): Job {
        // The fields are read when this coroutine runs, not when release() is called. The returned
        // Job lets a caller wait for the final post.
        return scope.launch {
            stopTracking(lastMoment, lastProgressLink)
            progressJob.cancel()
            lastMoment = null
            lastProgressLink = null
        }
    }


    companion object {
        /**
         * 2 minutes is 120000 ms.
         */
        val PROGRESS_INTERVAL = TimeUnit.MINUTES.toMillis(2) // Send progress update every 2 min
    }
}
