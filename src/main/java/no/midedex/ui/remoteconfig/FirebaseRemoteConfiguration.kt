/*
 * Wraps Firebase Remote Config behind RemoteConfigurationProvider. initialize sets up the Firebase
 * app and registers in-app defaults from XML. fetchAndActivate later pulls the server values,
 * applies them and only logs the outcome.
 */
package no.midedex.ui.remoteconfig

import android.app.Activity
import android.content.Context

import com.google.firebase.FirebaseApp
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig

import no.midedex.ui.R

import timber.log.Timber

@Suppress("unused")
class FirebaseRemoteConfiguration : RemoteConfigurationProvider {

    override fun initialize(context: Context) {
        // This must run before any remote config access, because getInstance needs an initialized
        // default app.
        FirebaseApp.initializeApp(context)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
    }

    override fun fetchAndActivate(activity: Activity) {
        Firebase.remoteConfig
            .fetchAndActivate()
            .addOnCompleteListener(activity) { task ->
                if (task.isSuccessful) {
                    val updated = task.result
                    Timber.d("Config params updated: $updated")
                } else {
                    Timber.e("Config fetching failed")
                }
            }
    }
}
