// Stand-in for the LaunchDarkly SDK's com.launchdarkly.sdk.EvaluationDetail (the Android SDK is not
// on Maven Central): the value a flag evaluated to.
package com.launchdarkly.sdk

class EvaluationDetail<T>(val value: T)
