// Stand-in for the LaunchDarkly SDK's com.launchdarkly.sdk.LDContext (the Android SDK is not on
// Maven Central). Only the members the app calls: LDContext.builder(key) with attributes and the
// anonymous mark; since no flag is ever fetched, the context keeps none of them.
package com.launchdarkly.sdk

class LDContext private constructor() {

    class ContextBuilder internal constructor() {
        fun set(attributeName: String, value: LDValue): ContextBuilder = this

        fun anonymous(anonymous: Boolean): ContextBuilder = this

        fun build(): LDContext = LDContext()
    }

    companion object {
        @JvmStatic
        fun builder(key: String): ContextBuilder = ContextBuilder()
    }
}
