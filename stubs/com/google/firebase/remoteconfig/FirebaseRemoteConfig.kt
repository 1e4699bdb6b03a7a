// Stand-in for firebase-config's com.google.firebase.remoteconfig.FirebaseRemoteConfig (not served
// by the Maven repositories this build uses). It makes no network calls: the in-app defaults stay
// in force and fetchAndActivate completes at once with false (no new values activated).
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {

    /** The defaults come from an XML resource; the stand-in keeps no values, so nothing is read. */
    fun setDefaultsAsync(resourceId: Int): Task<Void?> = Tasks.forResult(null)

    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
