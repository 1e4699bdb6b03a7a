/*
 * Extensions that set or clear Firebase user properties one key at a time.
 */
@file:JvmName("FirebaseAnalyticsWrapperKt")

package no.midedex.analytics

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * A null value removes the property.
 */
fun FirebaseAnalytics.clearProps(keys: List<String>) {
    keys.forEach { key ->
        setUserProperty(key, null)
    }
}

fun FirebaseAnalytics.setUserProperties(properties: Map<String, String>) {
    properties.forEach {
        setUserProperty(it.key, it.value)
    }
}
