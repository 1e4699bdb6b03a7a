package diagnostics

import android.content.Intent
import android.os.Bundle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

/**
 * Records a key on the crash reports. The value comes first and the key second.
 */
fun setCrashKey(value: String, key: String) {
    FirebaseCrashlytics.getInstance().setCustomKey(key, value)
}

fun setCrashKey(value: Boolean, key: String) {
    FirebaseCrashlytics.getInstance().setCustomKey(key, value)
}

/**
 * Logs the action, data and extras of an intent the activity receives.
 */
fun logIntentDetails(intent: Intent?) {
    if (intent == null) {
        Timber.i("Intent: null")
        return
    }
    Timber.i("Intent: action=${intent.action} data=${intent.data} flags=${intent.flags}")
    logBundleEntries(intent.extras)
}

/**
 * Logs each entry of a bundle (saved state or intent extras). A null bundle logs nothing.
 */
fun logBundleEntries(bundle: Bundle?) {
    bundle ?: return
    for (key in bundle.keySet()) {
        @Suppress("DEPRECATION")
        Timber.i("Bundle entry: $key=${bundle.get(key)}")
    }
}
