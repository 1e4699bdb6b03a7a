// Stand-in for the LaunchDarkly Android SDK's FeatureFlagChangeListener (the SDK is not on Maven
// Central).
package com.launchdarkly.sdk.android

fun interface FeatureFlagChangeListener {
    fun onFeatureFlagChange(flagKey: String)
}
