// Stand-in for Adobe Experience Platform Mobile SDK's MobileCore (com.adobe.marketing.mobile:core),
// which is not served by Maven Central here. Only the members the app calls; it sends nothing and
// answers extension registration at once.
package com.adobe.marketing.mobile

import android.app.Application

object MobileCore {
    @JvmStatic
    fun setApplication(app: Application) {}

    @JvmStatic
    fun setLogLevel(mode: LoggingMode) {}

    @JvmStatic
    fun configureWithAppID(id: String?) {}

    @JvmStatic
    fun registerExtensions(extensions: List<Class<*>>, completionCallback: AdobeCallback<*>?) {
        @Suppress("UNCHECKED_CAST")
        (completionCallback as AdobeCallback<Any?>?)?.call(null)
    }

    @JvmStatic
    fun lifecycleStart(additionalContextData: Map<String, String>?) {}

    @JvmStatic
    fun lifecyclePause() {}
}
