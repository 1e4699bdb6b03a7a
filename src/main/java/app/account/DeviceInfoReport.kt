/*
 * Assembles a plain-text diagnostic report covering the user, app, device, memory, browser, DRM
 * and media decoders. build() gathers each part in turn, calling the private helpers for DRM
 * properties, decoder MIME types and root detection, then joins the parts with newlines in a fixed
 * order. Nothing is cached, so each call queries the system again and may launch a shell process.
 */
package app.account

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.media.MediaCodecList
import android.media.MediaDrm
import android.os.Build
import android.os.Debug
import app.auth.PackageMatcher
import browser.BrowserResolver
import drm.DrmInfo
import drm.DrmUuids
import app.ui.helpers.UiUtils
import no.midedex.app.R
import no.midedex.app.authentication.MobileAuthenticator
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.util.UUID

internal class DeviceInfoReport(
    private val context: Context,
    private val authenticator: MobileAuthenticator,
    private val extraInfo: String
) {

    fun build(): String {
        // This is empty when there is no user info or customer number, which leaves the report's
        // first line blank.
        val customerNumber =
            authenticator.userInfo?.customerNumber?.let { context.getString(R.string.customer_id, it) }
                .orEmpty()
        // Root detection runs on every build and may spawn a process through hasSuBinary.
        val deviceModel = Build.BRAND + " " + Build.MODEL + " " + Build.VERSION.RELEASE +
                " (${Build.ID})${if (isRooted()) " Rooted" else ""}"
        val appVersion = context.getString(
            R.string.current_version_and_code, "2.9.20", 20940000
        )

        val nativeHeapSize = Debug.getNativeHeapSize()
        // This holds the allocated part of the native heap, which is the total size minus the free
        // bytes. With a 200 MB heap and 50 MB free it is 150 MB, so the percentage below is 75.0.
        val nativeHeapFreeSize = nativeHeapSize - Debug.getNativeHeapFreeSize()

        val appHeapFreeP = ((nativeHeapFreeSize * 100.0) / nativeHeapSize)

        val memoryInfo = ActivityManager.MemoryInfo()
        // If the service is unavailable, memoryInfo keeps its zero defaults, so the MiB figure is
        // 0 and the percentage is NaN from dividing by a zero total.
        context.getSystemService(ActivityManager::class.java)?.getMemoryInfo(memoryInfo)
        // Integer division truncates to whole MiB, so 1,610,612,736 bytes gives 1536.
        val availableSystemMemory = memoryInfo.availMem / (1024 * 1024)
        val systemMemoryLeftP = memoryInfo.availMem.toDouble() / memoryInfo.totalMem * 100.0

        val availableAppMemory = nativeHeapFreeSize / (1024 * 1024)

        val heapString = "${availableAppMemory}MB (${"%.1f".format(appHeapFreeP)}%) - " +
                "${availableSystemMemory}MB (${"%.1f".format(systemMemoryLeftP)}%)"

        // Only a missing package is caught, and in that case the line reads "Play: null".
        val pInfo: PackageInfo? = try {
            context.packageManager.getPackageInfo("com.google.android.gms", 0)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        val playStoreVersion = "Play: ${pInfo?.versionName}"

        val drmInfo = getDrmInfo(DrmUuids.schemeUuid)
        val decoders = getDecoders()

        val defaultBrowser = UiUtils.getDefaultBrowserPackage(context)
        // This falls back to the default browser package name when the lookup throws or finds
        // nothing.
        val customTabsBrowser = try {
            BrowserResolver.find(context, PackageMatcher(defaultBrowser, 1))
        } catch (e: Exception) {
            null
        }?.let {
            "${it.name} ${it.version}"
        } ?: defaultBrowser

        // Each part is appended as it stands, so a null drmInfo prints as null and empty parts
        // still keep their newline.
        return buildString {
            append(customerNumber)
            append("\n")
            append(appVersion)
            append("\n")
            append(deviceModel)
            append("\n")
            append(heapString)
            append("\n")
            append(customTabsBrowser)
            append("\n")
            append(playStoreVersion)
            append("\n")
            append(extraInfo)
            append("\n")
            append(drmInfo)
            append("\n")
            append(decoders)
        }
    }

    /**
     * Duplicates are removed per codec's joined MIME list, not per type, so a type shared by
     * codecs with different lists can appear more than once.
     */
    private fun getDecoders() = MediaCodecList(MediaCodecList.REGULAR_CODECS).codecInfos
        .map {
            it.supportedTypes.joinToString(", ")
        }
        .distinct()
        .joinToString(", ")

    /**
     * The outer catch turns any failure into null, including an unsupported scheme in the MediaDrm
     * constructor.
     */
    private fun getDrmInfo(uuid: UUID): DrmInfo? = try {
        val mediaDrm = MediaDrm(uuid)
        try {
        val drmInfo = DrmInfo()

        // The scheme-specific fields start empty so that they stay blank when the uuid check below
        // fails.
        drmInfo.vendor = ""
        drmInfo.version = ""
        drmInfo.description = ""
        drmInfo.algorithms = ""
        drmInfo.securityLevel = ""
        drmInfo.systemId = ""
        drmInfo.hdcpLevel = ""
        drmInfo.maxHdcpLevel = ""
        drmInfo.usageReportingSupport = ""
        drmInfo.maxSessions = ""
        drmInfo.openSessions = ""

        drmInfo.vendor = mediaDrm.getPropertyString(MediaDrm.PROPERTY_VENDOR)
        drmInfo.version = mediaDrm.getPropertyString(MediaDrm.PROPERTY_VERSION)
        drmInfo.description = mediaDrm.getPropertyString(MediaDrm.PROPERTY_DESCRIPTION)
        drmInfo.algorithms = mediaDrm.getPropertyString(MediaDrm.PROPERTY_ALGORITHMS)
        // build() passes DrmUuids.schemeUuid, so from this class the extra properties are always
        // read.
        if (uuid == DrmUuids.schemeUuid) {
            drmInfo.securityLevel = mediaDrm.getPropertyString("securityLevel")
            drmInfo.systemId = mediaDrm.getPropertyString("systemId")
            drmInfo.hdcpLevel = mediaDrm.getPropertyString("hdcpLevel")
            drmInfo.maxHdcpLevel = mediaDrm.getPropertyString("maxHdcpLevel")
            drmInfo.usageReportingSupport =
                mediaDrm.getPropertyString("usageReportingSupport")
            drmInfo.maxSessions = mediaDrm.getPropertyString("maxNumberOfSessions")
            drmInfo.openSessions = mediaDrm.getPropertyString("numberOfOpenSessions")
        }
        drmInfo
        } finally {
            // The object is released whether reading succeeds or throws, before the outer catch
            // returns null.
            mediaDrm.release()
        }
    } catch (e: Exception) {
        null
    }

    /**
     * The checks stop at the first hit: test-keys build tags first, then a fixed list of su paths,
     * then a shell lookup.
     */
    private fun isRooted(): Boolean {
        val buildTags = Build.TAGS
        if (buildTags != null && buildTags.contains("test-keys")) {
            return true
        }
        val paths = arrayOf(
            "/system/app/Superuser.apk",
            "/sbin/su",
            "/system/bin/su",
            "/system/xbin/su",
            "/data/local/xbin/su",
            "/data/local/bin/su",
            "/system/sd/xbin/su",
            "/system/bin/failsafe/su",
            "/data/local/su",
            "/su/bin/su"
        )
        return paths.any { File(it).exists() } || hasSuBinary()
    }

    private fun hasSuBinary(): Boolean {
        var process: java.lang.Process? = null
        return try {
            // Any output line from which counts as found. If the command cannot run, the Throwable
            // catch yields false, and destroy always runs.
            process = Runtime.getRuntime().exec(arrayOf("/system/xbin/which", "su"))
            val input = BufferedReader(InputStreamReader(process.inputStream))
            input.readLine() != null
        } catch (e: Throwable) {
            false
        } finally {
            process?.destroy()
        }
    }
}
