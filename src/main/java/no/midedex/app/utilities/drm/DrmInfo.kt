/*
 * Reads the properties of the platform MediaDrm for one DRM scheme into a holder of strings and
 * renders them as labelled lines. The companion factory opens a MediaDrm, copies the generic
 * properties, and adds the Widevine-only ones when the scheme is Widevine. It then releases the
 * MediaDrm in a finally block. Any exception yields null instead of a partly filled object. Fields
 * that are never read stay empty strings.
 */
package no.midedex.app.utilities.drm

import android.media.MediaDrm
import java.util.UUID
import androidx.media3.common.C

/**
 * The constructor is private, so instances come only from drmInfo.
 */
class DrmInfo private constructor() {
    var vendor = ""
    var version = ""
    var description = ""
    var algorithms = ""
    var securityLevel = ""
    var systemId = ""
    var hdcpLevel = ""
    var maxHdcpLevel = ""
    var usageReportingSupport = ""
    var maxNumberOfSessions = ""
    var numberOfOpenSessions = ""

    /**
     * Lines appear in the insertion order of toMap, because mapOf keeps that order.
     */
    override fun toString(): String {
        return toMap().entries.joinToString("\n") { "${it.key}: ${it.value}" }
    }

    private fun toMap(): Map<String, String> {
        return mapOf(
            "Vendor" to vendor,
            "Version" to version,
            "Description" to description,
            "Algorithms" to algorithms,
            "Security level" to securityLevel,
            "System ID" to systemId,
            "HDCP Level" to hdcpLevel,
            "Max HDCP Level" to maxHdcpLevel,
            "Usage reporting support" to usageReportingSupport,
            "Max number of sessions" to maxNumberOfSessions,
            "Number of open sessions" to numberOfOpenSessions,
        )
    }

    companion object {
        /**
         * Defaults to Widevine. Returns null if creating the MediaDrm or reading any property
         * throws.
         */
        fun drmInfo(uuid: UUID = C.WIDEVINE_UUID): DrmInfo? {
            try {
                val drm = MediaDrm(uuid)
                try {
                return DrmInfo().apply {
                    vendor = drm.getPropertyString("vendor")
                    version = drm.getPropertyString("version")
                    description = drm.getPropertyString("description")
                    algorithms = drm.getPropertyString("algorithms")

                    // Widevine-specific properties
                    if (uuid == C.WIDEVINE_UUID) {
                        // For other schemes these seven fields keep their empty defaults.
                        securityLevel = drm.getPropertyString("securityLevel")
                        systemId = drm.getPropertyString("systemId")
                        hdcpLevel = drm.getPropertyString("hdcpLevel")
                        maxHdcpLevel = drm.getPropertyString("maxHdcpLevel")
                        usageReportingSupport = drm.getPropertyString("usageReportingSupport")
                        maxNumberOfSessions = drm.getPropertyString("maxNumberOfSessions")
                        numberOfOpenSessions = drm.getPropertyString("numberOfOpenSessions")
                    }
                }
                } finally {
                    // This runs even when a property read throws, so the MediaDrm is freed before
                    // the catch returns null.
                    @Suppress("DEPRECATION")
                    drm.release()
                }
            } catch (e: Exception) {
                return null
            }
        }
    }
}
