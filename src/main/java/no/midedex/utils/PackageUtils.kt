/*
 * Treats a package as installed when the package manager returns its info, and
 * NameNotFoundException as absent.
 */
package no.midedex.utils

import android.content.Context
import android.content.pm.PackageManager

object PackageUtils {
  fun isPackageInstalled(context: Context, packageName: String): Boolean {
    return try {
      context.packageManager.getPackageInfo(packageName, 0)
      true
    } catch (e: PackageManager.NameNotFoundException) {
      false
    }
  }
}
