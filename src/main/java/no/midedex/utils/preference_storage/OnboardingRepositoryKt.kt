/*
 * Declares the two boolean onboarding keys, whose names also select the SharedPreferences entries
 * to migrate.
 */
@file:JvmName("OnboardingRepositoryKt")

package no.midedex.utils.preference_storage

import androidx.datastore.preferences.core.booleanPreferencesKey

val DISPLAY_LONG_PRESS_ONBOARDING =
    booleanPreferencesKey("DISPLAY_LONG_PRESS_ONBOARDING")

val DISPLAY_PLAYER_ONBOARDING =
    booleanPreferencesKey("DISPLAY_PLAYER_ONBOARDING")
