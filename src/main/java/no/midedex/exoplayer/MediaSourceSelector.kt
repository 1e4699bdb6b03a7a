/*
 * Builds a DASH media source that uses Widevine DRM, with manifests and chunks loaded through the
 * given HTTP factory and licenses fetched through the given callback. On the listed device models,
 * each DRM instance is forced to security level L3.
 */
package no.midedex.exoplayer

import android.os.Build

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource

/**
 * Compared with Build.MODEL by exact, case-sensitive equality, so a model must appear here exactly
 * as the device reports it.
 */
internal val WIDEVINE_L3_REQUIRED_DEVICES = listOf(
    "Lenovo TB-X606F",
    "Lenovo TB-J606F",
    "motorola one vision",
    "moto g(9) play",
    "moto g(9) power",
    "moto g(9) plus",
    "SM-T580"
)

fun buildMediaSource(
    mediaItem: MediaItem,
    drmCallback: HttpMediaDrmCallback,
    dataSourceFactory: DefaultHttpDataSource.Factory
): MediaSource {
    // Each time the source asks for a session manager, a new one is built from this shared builder
    // with the same license callback.
    val drmSessionManagerBuilder = DefaultDrmSessionManager.Builder()
        .setUuidAndExoMediaDrmProvider(C.WIDEVINE_UUID){
            FrameworkMediaDrm.DEFAULT_PROVIDER.acquireExoMediaDrm(it).apply {
                // The property is set on every newly acquired DRM instance before the session
                // manager uses it.
                if (Build.MODEL in WIDEVINE_L3_REQUIRED_DEVICES) {
                    setPropertyString("securityLevel", "L3" )
                }
            }
        }
    return DashMediaSource.Factory(
        DefaultDashChunkSource.Factory(
            dataSourceFactory
        ),
        dataSourceFactory
    ).setDrmSessionManagerProvider { _ ->
        drmSessionManagerBuilder.build(drmCallback)
    }.createMediaSource(mediaItem)
}
