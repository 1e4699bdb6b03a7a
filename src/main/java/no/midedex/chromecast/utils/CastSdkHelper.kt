/*
 * Wraps the Google Cast SDK in suspend functions that each switch to the main thread before
 * touching the SDK. Most accessors walk the chain of CastContext, session manager, current cast
 * session and remote media client afresh on every call, logging and returning null when a link is
 * missing instead of throwing. Play, pause and seek send their request and only log a failed
 * status, returning without waiting for the result. sendMessage and waitForCastConnection turn
 * callback APIs into suspending calls that resume once with a status or cast state. Positions and
 * durations come from the SDK in milliseconds and are handed back as Seconds.
 */
package no.midedex.chromecast.utils

import android.content.Context
import com.google.android.gms.cast.Cast
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import no.midedex.chromecast.models.CastRequestStatus
import no.midedex.utils.Milliseconds
import no.midedex.utils.Seconds
import no.midedex.utils.asMillis
import timber.log.Timber

/**
 * Holds only the Context used to look up the shared CastContext, so no session or client is cached
 * and every call sees the SDK's current state.
 */
class CastSdkHelper(private val context: Context) {

    // region Cast

    suspend fun castContext() = withContext(Dispatchers.Main) {
        CastContext.getSharedInstance(context)
    }

    /**
     * Returns null, with a log line, when the CastContext has no session manager, so callers must
     * handle a null session manager.
     */
    suspend fun sessionManager() = withContext(Dispatchers.Main) {
        val castContext = castContext()
        if (castContext.sessionManager != null) {
            castContext.sessionManager
        } else {
            Timber.i("sessionManager is null")
            null
        }
    }

    /**
     * Private step in the lookup chain: a null session manager and a session manager with no
     * active session both end up as null here.
     */
    private suspend fun currentCastSession() = withContext(Dispatchers.Main) {
        val sessionManager = sessionManager()
        if (sessionManager?.currentCastSession != null) {
            sessionManager.currentCastSession
        } else {
            Timber.i("currentCastSession is null")
            null
        }
    }

    /**
     * Reads the chain directly instead of going through currentCastSession, so checking for a
     * session this way writes no "is null" log lines.
     */
    suspend fun hasCurrentCastSession() = withContext(Dispatchers.Main) {
        castContext().sessionManager?.currentCastSession != null
    }

    /**
     * A null result covers three cases: no session manager, no current session, or a session
     * without a remote media client.
     */
    suspend fun remoteMediaClient() = withContext(Dispatchers.Main) {
        val currentCastSession = currentCastSession()
        if (currentCastSession?.remoteMediaClient != null) {
            currentCastSession.remoteMediaClient
        } else {
            Timber.i("remoteMediaClient is null")
            null
        }
    }

    suspend fun castState() = withContext(Dispatchers.Main) {
        castContext().castState
    }

    /**
     * The device comes from the current session, so this is null whenever nothing is connected.
     */
    suspend fun friendlyName() = withContext(Dispatchers.Main) {
        val castDevice = castDevice()
        if (castDevice != null) {
            castDevice.friendlyName
        } else {
            Timber.i("Failed to get friendlyName from chromecast")
            null
        }
    }

    suspend fun chromecastModel() = withContext(Dispatchers.Main) {
        val castDevice = castDevice()
        if (castDevice != null) {
            castDevice.modelName
        } else {
            Timber.i("Failed to get chromecastModel from chromecast")
            null
        }
    }

    /**
     * Returns the custom data of the loaded media, and null both when there is no client and when
     * no media is loaded.
     */
    suspend fun customData() = withContext(Dispatchers.Main) {
        val mediaInfo = mediaInfo()
        if (mediaInfo != null) {
            mediaInfo.customData
        } else {
            Timber.i("Failed to get customData from chromecast")
            null
        }
    }

    /**
     * Logs the namespace and the whole JSON payload at info level before sending.
     */
    suspend fun sendMessage(namespace: String, jsonString: String) =
        withContext(Dispatchers.Main) {
            Timber.i("Attempting to send message on namespace $namespace")
            Timber.i(jsonString)
            val castSession = currentCastSession()
            // Suspends until the send's status listener fires, so the caller learns whether the
            // receiver accepted the message. A missing session resumes at once with ERROR instead
            // of throwing.
            suspendCoroutine<CastRequestStatus> {
                if (castSession != null) {
                    castSession.sendMessage(namespace, jsonString)
                        .addStatusListener { status ->
                            if (!status.isSuccess) {
                                Timber.e("Failed send message to chromecast")
                                it.resume(CastRequestStatus.ERROR)
                            } else {
                                it.resume(CastRequestStatus.SUCCESS)
                            }
                        }
                } else {
                    Timber.e("Failed send message to chromecast")
                    it.resume(CastRequestStatus.ERROR)
                }
            }
        }

    /**
     * Fire-and-forget: the function returns Unit as soon as the listener is attached, and a failed
     * request is only logged later when its status arrives.
     */
    suspend fun play() = withContext(Dispatchers.Main) {
        val remoteMediaClient = remoteMediaClient()
        val playRequest = remoteMediaClient?.play()
        if (remoteMediaClient != null && playRequest != null) {
            playRequest.addStatusListener {
                if (!it.isSuccess) {
                    Timber.i("Unsuccessful cast play request (status $it)")
                }
            }
        } else {
            Timber.i("Failed to play on chromecast")
        }
    }

    suspend fun pause() = withContext(Dispatchers.Main) {
        val remoteMediaClient = remoteMediaClient()
        val pauseRequest = remoteMediaClient?.pause()
        if (remoteMediaClient != null && pauseRequest != null) {
            pauseRequest.addStatusListener {
                if (!it.isSuccess) {
                    Timber.i("Unsuccessful cast pause request (status $it)")
                }
            }
        } else {
            Timber.i("Failed to pause on chromecast")
        }
    }

    /**
     * The position is sent in milliseconds. The default resume state makes playback continue after
     * the seek unless the caller passes a different MediaSeekOptions resume state.
     */
    suspend fun seek(streamPos: Seconds, resumeState: Int = MediaSeekOptions.RESUME_STATE_PLAY) =
        withContext(Dispatchers.Main) {
            val remoteMediaClient = remoteMediaClient()
            val mediaSeekRequest = remoteMediaClient?.seek(
                MediaSeekOptions.Builder().setPosition(streamPos.toMillis().value)
                    .setResumeState(resumeState).build()
            )
            if (remoteMediaClient != null && mediaSeekRequest != null) {
                mediaSeekRequest.addStatusListener {
                    if (!it.isSuccess) {
                        Timber.i("Unsuccessful cast seek request (status $it)")
                    }
                }
            } else {
                Timber.i("Failed to seek on chromecast")
            }
        }

    /**
     * Gives null for non-live media, and also when no client exists, so a null result alone does
     * not tell the caller which case applied.
     */
    suspend fun getLiveSeekStart() = withContext(Dispatchers.Main) {
        val remoteMediaClient = remoteMediaClient()
        if (remoteMediaClient != null) {
            if (remoteMediaClient.isLiveStream) {
                remoteMediaClient.approximateLiveSeekableRangeStart.asMillis().toSeconds()
            } else {
                Timber.e("Tried to get liveSeekStart from an asset that is not a livestream")
                null
            }
        } else {
            Timber.i("Failed to get liveSeekStart from chromecast")
            null
        }
    }

    suspend fun isLiveStream() = withContext(Dispatchers.Main) {
        val remoteMediaClient = remoteMediaClient()
        if (remoteMediaClient != null) {
            remoteMediaClient.isLiveStream
        } else {
            Timber.i("Failed to get isLiveStream from chromecast")
            null
        }
    }

    /**
     * Mirrors getLiveSeekStart for the end of the seekable window, with the same two null cases.
     */
    suspend fun getLiveSeekEnd() = withContext(Dispatchers.Main) {
        val remoteMediaClient = remoteMediaClient()
        if (remoteMediaClient != null) {
            if (remoteMediaClient.isLiveStream) {
                remoteMediaClient.approximateLiveSeekableRangeEnd.asMillis().toSeconds()
            } else {
                Timber.e("Tried to get liveSeekEnd from an asset that is not a livestream")
                null
            }
        } else {
            Timber.i("Failed to get liveSeekEnd from chromecast")
            null
        }
    }

    suspend fun getStreamPos() = withContext(Dispatchers.Main) {
        val remoteMediaClient = remoteMediaClient()
        if (remoteMediaClient != null) {
            // For live streams the approximate position is clamped into the seekable window. For
            // example, a position of 5000 ms with a window of 10000 to 70000 ms reports 10000 ms.
            // coerceIn throws if the window's start is greater than its end.
            if (remoteMediaClient.isLiveStream) {
                val position: Long =
                    remoteMediaClient.approximateStreamPosition.coerceIn(
                        remoteMediaClient.approximateLiveSeekableRangeStart,
                        remoteMediaClient.approximateLiveSeekableRangeEnd
                    )
                position.asMillis().toSeconds()
            } else {
                // Non-live media report the approximate position as is, without clamping to the
                // duration.
                val position: Long =
                    remoteMediaClient.approximateStreamPosition
                position.asMillis().toSeconds()
            }
        } else {
            Timber.i("Failed to get stream position from chromecast")
            null
        }
    }

    private suspend fun castDevice() = withContext(Dispatchers.Main) {
        val currentCastSession = currentCastSession()
        if (currentCastSession != null) {
            currentCastSession.castDevice
        } else {
            Timber.i("castDevice is null")
            null
        }
    }

    suspend fun mediaInfo() = withContext(Dispatchers.Main) {
        val remoteMediaClient = remoteMediaClient()
        if (remoteMediaClient != null) {
            remoteMediaClient.mediaInfo
        } else {
            Timber.i("mediaInfo is null")
            null
        }
    }

    suspend fun mediaStatus() = withContext(Dispatchers.Main) {
        val remoteMediaClient = remoteMediaClient()
        if (remoteMediaClient != null) {
            remoteMediaClient.mediaStatus
        } else {
            Timber.i("mediaStatus is null")
            null
        }
    }

    /**
     * Converts the client's stream duration without checking for live media, so the live case
     * returns whatever the SDK reports for the duration.
     */
    suspend fun duration() = withContext(Dispatchers.Main) {
        val remoteMediaClient = remoteMediaClient()
        if (remoteMediaClient != null) {
            Milliseconds(remoteMediaClient.streamDuration).toSeconds()
        } else {
            Timber.i("duration is null")
            null
        }
    }

    /**
     * Returns the value of the client's addProgressListener, or null when there is no client. The
     * listener is attached to whichever client is current now, so a later session needs it added
     * again.
     */
    suspend fun addProgressListener(
        listener: RemoteMediaClient.ProgressListener,
        interval: Milliseconds
    ) = withContext(Dispatchers.Main) {
        val remoteMediaClient = remoteMediaClient()
        if (remoteMediaClient != null) {
            remoteMediaClient.addProgressListener(listener, interval.value)
        } else {
            Timber.i("Failed to add progress listener")
            null
        }
    }

    /**
     * Removes the listener only from the current client. A listener added under an earlier session
     * is not reached here.
     */
    suspend fun removeProgressListener(listener: RemoteMediaClient.ProgressListener) =
        withContext(Dispatchers.Main) {
            val remoteMediaClient = remoteMediaClient()
            if (remoteMediaClient != null) {
                remoteMediaClient.removeProgressListener(listener)
            } else {
                Timber.i("Failed to remove progress listener")
                null
            }
        }

    /**
     * A missing session makes the !! throw, and that exception is caught together with any SDK
     * failure. Both paths resume with Unit, so the caller cannot tell whether the callback was
     * registered.
     */
    suspend fun safeSetMessageReceivedCallbacks(
        namespace: String,
        onMessageReceivedCallback: Cast.MessageReceivedCallback
    ) = withContext(Dispatchers.Main) {
        val castSession = currentCastSession()
        // Resumes synchronously inside the block. It adds no waiting and only gives every outcome
        // the same Unit result.
        suspendCoroutine<Unit> {
            try {
                castSession!!.setMessageReceivedCallbacks(namespace, onMessageReceivedCallback)
                it.resume(Unit)
            } catch (t: Throwable) {
                Timber.i(t)
                Timber.e("Failed to set message received callbacks")
                it.resume(Unit)
            }
        }
    }

    /**
     * Same pattern as the setter: failures, including a missing session, are logged and swallowed.
     */
    suspend fun safeRemoveMessageReceivedCallbacks(namespace: String) =
        withContext(Dispatchers.Main) {
            val castSession = currentCastSession()
            suspendCoroutine<Unit> {
                try {
                    castSession!!.removeMessageReceivedCallbacks(namespace)
                    it.resume(Unit)
                } catch (t: Throwable) {
                    Timber.i(t, "Failed to remove message received callbacks")
                    it.resume(Unit)
                }
            }
        }

    /**
     * Does not read the current cast state. It waits for the next change reported by the listener,
     * so a state reached before this call is not returned until another change arrives.
     */
    suspend fun waitForCastConnection() = withContext(Dispatchers.Main) {
        val castContext = castContext()
        suspendCoroutine<Int> {
            castContext.addCastStateListener(object : CastStateListener {
                override fun onCastStateChanged(state: Int) {
                    // CONNECTING is treated as an intermediate step. The first later state,
                    // connected or not, ends the wait with that state's value.
                    if (state == CastState.CONNECTING) {
                        return
                    } else {
                        // The listener removes itself before resuming, which keeps a later state
                        // change from resuming the continuation a second time.
                        castContext.removeCastStateListener(this)
                        it.resume(state)
                    }
                }
            })
        }
    }
    // endregion
}
