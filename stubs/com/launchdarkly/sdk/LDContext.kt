// Stand-in for the LaunchDarkly SDK's com.launchdarkly.sdk.LDContext (the Android SDK is not on
// Maven Central). Only the members the app calls: a keyed context with attributes, built by
// LDContext.builder(key).
package com.launchdarkly.sdk

class LDContext private constructor(
    val key: String,
    val isAnonymous: Boolean,
    private val attributes: Map<String, LDValue>,
) {
    fun getValue(attributeName: String): LDValue? = attributes[attributeName]

    class ContextBuilder internal constructor(private val key: String) {
        private var anonymous = false
        private val attributes = LinkedHashMap<String, LDValue>()

        fun set(attributeName: String, value: LDValue): ContextBuilder {
            attributes[attributeName] = value
            return this
        }

        fun anonymous(anonymous: Boolean): ContextBuilder {
            this.anonymous = anonymous
            return this
        }

        fun build(): LDContext = LDContext(key, anonymous, LinkedHashMap(attributes))
    }

    companion object {
        @JvmStatic
        fun builder(key: String): ContextBuilder = ContextBuilder(key)
    }
}
