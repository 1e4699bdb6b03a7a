package signing

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import java.security.MessageDigest

/**
 * SHA-256 of the app's first signing certificate, as colon-separated upper-case hex. Empty when
 * the package has no signature.
 */
@Suppress("DEPRECATION")
fun Context.getSigningCertificateSha256(): String {
    val signatures = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        val info = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES)
        info.signingInfo?.apkContentsSigners
    } else {
        packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
    }
    val first = signatures?.firstOrNull() ?: return ""
    val digest = MessageDigest.getInstance("SHA-256").digest(first.toByteArray())
    return digest.joinToString(":") { "%02X".format(it) }
}
