/*
 * Wraps Cast framework calls as suspend functions that each run their body through G9.C_2.G with
 * L9.n_2.a. Lookups chain: shared cast context, then session manager, current session, remote
 * media client and media info. A missing link logs through Vc.b_2.a.g and yields null. The class
 * keeps no fields, so every call repeats the lookup chain from the start.
 */
package app.playback

import android.os.RemoteException

import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.MediaInfo

import kotlin.coroutines.suspendCoroutine

import listeners.CastStateAwaiter

import player.CastProgressListener
import player.ProgressTracker

class CastHelper {
    suspend fun getCastContext(): J4.b_2? = G9.C_2.G(L9.n_2.a) { J4.b_2.getSharedInstance() }

    suspend fun getSessionManager(): J4.h? = G9.C_2.G(L9.n_2.a) { getCastContext()?.sessionManager }

    private suspend fun currentCastSessionOrNull(): J4.d_2? = G9.C_2.G(L9.n_2.a) {
        val sessionManager = getSessionManager()
        if (sessionManager?.c() != null) {
            sessionManager.c()
        } else {
            Vc.b_2.a.g("currentCastSession is null")
            null
        }
    }

    suspend fun getRemoteMediaClient(): K4.g_2? = G9.C_2.G(L9.n_2.a) { currentCastSessionOrNull()?.remoteMediaClient }

    private suspend fun getMediaInfo(): MediaInfo? = G9.C_2.G(L9.n_2.a) { getRemoteMediaClient()?.mediaInfo }

    private suspend fun cast_device(): CastDevice? = G9.C_2.G(L9.n_2.a) {
        val castSession = currentCastSessionOrNull()
        if (castSession != null) {
            T4.y_2.d("Must be called from the main thread.")
            castSession.k
        } else {
            Vc.b_2.a.g("castDevice is null")
            null
        }
    }

    /**
     * Each call repeats the session lookup, so reading both id and name costs two lookups.
     */
    suspend fun device_id(): String? = cast_device()?.g

    suspend fun device_name(): String? = cast_device()?.d

    // Cast state read from the session manager; 1 when the call fails, 0 without a cast context
    suspend fun cast_state(): Int = G9.C_2.G(L9.n_2.a) {
        val castContext = getCastContext()
        var state = 1
        if (castContext != null) {
            T4.y_2.d("Must be called from the main thread.")
            val sessionManager = castContext.c
            try {
                val service = sessionManager.a
                // Calls w1 with z0() and code 8 on the session manager's service, reads the int
                // reply and recycles the parcel.
                val parcel = service.w1(service.z0(), 8)
                val result = parcel.readInt()
                parcel.recycle()
                state = result
            } catch (e: RemoteException) {
                J4.h.c.a(e, "Unable to call %s on %s.", "addCastStateListener", J4.z_2::class.java.simpleName)
            }
        } else {
            state = 0
        }
        state
    }

    // 0 when there is no cast context or the listener resumes without a state
    suspend fun addCastStateListener(): Int = G9.C_2.G(L9.n_2.a) {
        val castContext = getCastContext()
        if (castContext == null) {
            0
        } else {
            // Suspends until CastStateAwaiter resumes the continuation; if it is never resumed,
            // this call stays suspended.
            val state = suspendCoroutine<Int?> { continuation ->
                castContext.a(CastStateAwaiter(castContext, continuation, false))
            }
            state ?: 0
        }
    }

    // true when the listener was newly registered, null without a remote media client
    suspend fun addProgressListener(listener: CastProgressListener?): Boolean? = G9.C_2.G(L9.n_2.a) {
        val remoteMediaClient = getRemoteMediaClient()
        val added: Boolean?
        if (remoteMediaClient != null) {
            val interval = ProgressTracker.updateInterval
            T4.y_2.d("Must be called from the main thread.")
            // A null listener, or one already present in remoteMediaClient.j, returns false with
            // nothing changed, so a repeated call adds no second entry.
            if (listener != null && !remoteMediaClient.j.containsKey(listener)) {
                val holdersByPeriod = remoteMediaClient.k
                val period = interval.a
                // Holders are shared per period: listeners with the same
                // ProgressTracker.updateInterval.a go into one holder, and a new holder is made
                // and stored only for a new period.
                var holder = holdersByPeriod[period] as K4.p_2?
                if (holder == null) {
                    holder = K4.p_2(remoteMediaClient, period)
                    holdersByPeriod[period] = holder
                }
                holder.a.add(listener)
                remoteMediaClient.j[listener] = holder
                // When j() is true, pending posts of holder.c are removed first so only one stays
                // queued, holder.d is set, and it runs again after holder.b.
                if (remoteMediaClient.j()) {
                    val handler = holder.e.b
                    val update = holder.c
                    handler.removeCallbacks(update)
                    holder.d = true
                    handler.postDelayed(update, holder.b)
                }
                added = true
            } else {
                added = false
            }
        } else {
            Vc.b_2.a.g("Failed to add progress listener")
            added = null
        }
        added
    }

    suspend fun getCustomData(): xc.b_2? = G9.C_2.G(L9.n_2.a) {
        val mediaInfo = getMediaInfo()

        if (mediaInfo != null) {
            mediaInfo.R
        } else {
            Vc.b_2.a.g("Failed to get customData from chromecast")
            null
        }
    }
}
