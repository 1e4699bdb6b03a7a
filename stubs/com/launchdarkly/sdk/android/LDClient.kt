// Stand-in for the LaunchDarkly Android SDK's LDClient (the SDK is not on Maven Central). It makes no
// network calls: a flag answers its value in the data file beside it (flags.json: flag key to a
// string or boolean), the fallback value the caller passes only for a flag the file lacks; flag-change
// listeners are kept but never fire, since no flag ever changes. As in the SDK, get() throws until
// init has run.
package com.launchdarkly.sdk.android

import android.app.Application
import com.launchdarkly.sdk.EvaluationDetail
import com.launchdarkly.sdk.LDContext
import com.launchdarkly.sdk.LDValue
import com.squareup.moshi.Moshi
import java.io.File
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Future

class LDClient private constructor(
    val application: Application,
    val config: LDConfig,
) {
    private val listeners = HashMap<String, CopyOnWriteArrayList<FeatureFlagChangeListener>>()

    /** flags.json from the class path (stubs are copied there), else from stubs/. */
    private val flags = Moshi.Builder().build().adapter(Any::class.java).fromJson(
        LDClient::class.java.getResourceAsStream("flags.json")?.use { it.readBytes().decodeToString() }
            ?: File("stubs/com/launchdarkly/sdk/android/flags.json").readText()
    ) as Map<*, *>

    fun identify(context: LDContext): Future<Void?> = CompletableFuture.completedFuture(null)

    fun jsonValueVariationDetail(flagKey: String, defaultValue: LDValue): EvaluationDetail<LDValue> =
        EvaluationDetail(when (val value = flags[flagKey]) {
            is String -> LDValue.of(value)
            is Boolean -> LDValue.of(value)
            else -> defaultValue
        })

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
