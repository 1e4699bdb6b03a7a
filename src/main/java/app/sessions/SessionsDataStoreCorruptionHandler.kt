/*
 * Handles a sessions DataStore corruption by logging a warning tagged with the current process
 * name. It then returns empty preferences as the replacement value instead of rethrowing.
 */
package app.sessions

import com.google.android.gms.common.util.ProcessUtils
import android.app.Application
import android.os.Build
import android.os.Process
import android.util.Log
import androidx.datastore.core.CorruptionException

internal object SessionsDataStoreCorruptionHandler : (CorruptionException) -> Any? {
    override fun invoke(ex: CorruptionException): Any? {
        val sdkInt = Build.VERSION.SDK_INT
        // Newer platforms expose the process name directly; older ones fall back to a helper.
        val processName = if (sdkInt >= 33) {
            Process.myProcessName()
        } else {
            (if (sdkInt >= 28) Application.getProcessName() else null) ?: ProcessUtils.getMyProcessName() ?: ""
        }
        Log.w(
            "FirebaseSessionsRepo",
            "CorruptionException in sessions DataStore in $processName.",
            ex,
        )
        // The returned empty preferences become the value used after the corruption.
        return androidx.datastore.preferences.core.emptyPreferences()
    }
}
