// Stand-in for the LaunchDarkly Android SDK's LDConfig (the SDK is not on Maven Central). Only the
// members the app calls: a builder that takes the mobile key.
package com.launchdarkly.sdk.android

class LDConfig private constructor(val mobileKey: String?, val autoEnvAttributes: Builder.AutoEnvAttributes) {

    class Builder(private val autoEnvAttributes: AutoEnvAttributes) {
        private var mobileKey: String? = null

        enum class AutoEnvAttributes { Enabled, Disabled }

        fun mobileKey(mobileKey: String): Builder {
            this.mobileKey = mobileKey
            return this
        }

        fun build(): LDConfig = LDConfig(mobileKey, autoEnvAttributes)
    }
}
