/*
 * Reports whether some decoder for the given video MIME type lists secure playback as a required
 * feature, scanning every codec the device reports.
 */
package no.midedex.api.interceptors

import android.media.MediaCodecInfo
import android.media.MediaCodecList

class CodecChecker : ICodecChecker {
    override fun supportsSecureDecoding(mimeType: String): Boolean {
        MediaCodecList(MediaCodecList.ALL_CODECS).codecInfos.forEach { codecInfo ->
            codecInfo.supportedTypes.forEach { type ->
                val capabilities = codecInfo.getCapabilitiesForType(type)
                if (capabilities.videoCapabilities != null) {
                    if (capabilities.mimeType == mimeType && !codecInfo.isEncoder) {
                        // Returns at the first match; if nothing matches, including when the codec
                        // list is empty, the result is false.
                        if (capabilities.isFeatureRequired(MediaCodecInfo.CodecCapabilities.FEATURE_SecurePlayback)) {
                            return true
                        }
                    }
                }
            }
        }

        return false
    }
}
