/*
 * Contract for remote configuration: initialize first, then fetch and activate values.
 */
package no.midedex.ui.remoteconfig

import android.app.Activity
import android.content.Context

@Suppress("unused")
interface RemoteConfigurationProvider {
    fun initialize(context: Context)
    fun fetchAndActivate(activity: Activity)
}
