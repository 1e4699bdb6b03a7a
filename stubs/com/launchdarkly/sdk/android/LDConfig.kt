// Stand-in for the LaunchDarkly Android SDK's LDConfig (the SDK is not on Maven Central). Only the
// members the app calls: a builder that takes the mobile key (no flag is ever fetched with it).
package com.launchdarkly.sdk.android

class LDConfig private constructor() {

    class Builder(autoEnvAttributes: AutoEnvAttributes) {

        enum class AutoEnvAttributes { Enabled, Disabled }

        fun mobileKey(mobileKey: String): Builder = this

        fun build(): LDConfig = LDConfig()
    }
}
