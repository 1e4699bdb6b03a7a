// Stand-in for the LaunchDarkly Android SDK's LaunchDarklyException (the SDK is not on Maven Central).
package com.launchdarkly.sdk.android

class LaunchDarklyException(message: String) : Exception(message)
