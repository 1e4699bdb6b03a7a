// Stand-in for the LaunchDarkly Android SDK's LDClient (the SDK is not on Maven Central). It makes no
// network calls: every flag answers the fallback value the caller passes, and flag-change
// listeners are kept but never fire, since no flag ever changes. As in the SDK, get() throws until
// init has run.
package com.launchdarkly.sdk.android

import android.app.Application
import com.launchdarkly.sdk.EvaluationDetail
import com.launchdarkly.sdk.LDContext
import com.launchdarkly.sdk.LDValue
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Future

class LDClient private constructor(
    val application: Application,
    val config: LDConfig,
) {
    private val listeners = HashMap<String, CopyOnWriteArrayList<FeatureFlagChangeListener>>()

    fun identify(context: LDContext): Future<Void?> = CompletableFuture.completedFuture(null)

    fun jsonValueVariationDetail(flagKey: String, defaultValue: LDValue): EvaluationDetail<LDValue> =
        EvaluationDetail(defaultValue)

    fun registerFeatureFlagListener(flagKey: String, listener: FeatureFlagChangeListener) {
        synchronized(listeners) { listeners.getOrPut(flagKey) { CopyOnWriteArrayList() }.add(listener) }
    }

    fun unregisterFeatureFlagListener(flagKey: String, listener: FeatureFlagChangeListener) {
        synchronized(listeners) { listeners[flagKey]?.remove(listener) }
    }

    companion object {
        @Volatile
        private var instance: LDClient? = null

        @JvmStatic
        fun init(application: Application, config: LDConfig, context: LDContext): Future<LDClient> {
            val client = synchronized(this) {
                instance ?: LDClient(application, config).also { instance = it }
            }
            return CompletableFuture.completedFuture(client)
        }

        @JvmStatic
        @Throws(LaunchDarklyException::class)
        fun get(): LDClient = instance ?: throw LaunchDarklyException("LDClient.get() was called before init()!")
    }
}
