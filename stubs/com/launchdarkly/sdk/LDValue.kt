// Stand-in for the LaunchDarkly SDK's com.launchdarkly.sdk.LDValue (the Android SDK is not on Maven
// Central). Only the members the app calls: a string or boolean value and its readers.
package com.launchdarkly.sdk

class LDValue private constructor(private val value: Any?) {
    /** The string, or null when this value is not a string (as in the SDK). */
    fun stringValue(): String? = value as? String

    /** The boolean, or false when this value is not a boolean (as in the SDK). */
    fun booleanValue(): Boolean = value as? Boolean ?: false

    override fun equals(other: Any?): Boolean = other is LDValue && other.value == value

    override fun hashCode(): Int = value?.hashCode() ?: 0

    override fun toString(): String = if (value is String) "\"$value\"" else value.toString()

    companion object {
        @JvmStatic
        fun of(value: String?): LDValue = LDValue(value)

        @JvmStatic
        fun of(value: Boolean): LDValue = LDValue(value)
    }
}
