// Stand-in for Adobe Experience Platform Mobile SDK's MobileCore (com.adobe.marketing.mobile:core),
// which is not served by Maven Central here. Only the members the app calls; it records the set-up
// and lifecycle calls and sends nothing.
package com.adobe.marketing.mobile

import android.app.Application

object MobileCore {
    @JvmStatic
    var application: Application? = null
        private set

    @JvmStatic
    var logLevel: LoggingMode = LoggingMode.ERROR
        private set

    @JvmStatic
    var appId: String? = null
        private set

    @JvmStatic
    val registeredExtensions = mutableListOf<Class<*>>()

    /** True between lifecycleStart and lifecyclePause. */
    @JvmStatic
    var lifecycleRunning: Boolean = false
        private set

    @JvmStatic
    fun setApplication(app: Application) {
        application = app
    }

    @JvmStatic
    fun setLogLevel(mode: LoggingMode) {
        logLevel = mode
    }

    @JvmStatic
    fun configureWithAppID(id: String?) {
        appId = id
    }

    @JvmStatic
    fun registerExtensions(extensions: List<Class<*>>, completionCallback: AdobeCallback<*>?) {
        registeredExtensions.addAll(extensions)
        @Suppress("UNCHECKED_CAST")
        (completionCallback as AdobeCallback<Any?>?)?.call(null)
    }

    @JvmStatic
    fun lifecycleStart(additionalContextData: Map<String, String>?) {
        lifecycleRunning = true
    }

    @JvmStatic
    fun lifecyclePause() {
        lifecycleRunning = false
    }
}
