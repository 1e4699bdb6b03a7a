/*
 * Defines the setting defaults and the typed preference keys that SettingsRepository reads, writes
 * and migrates.
 */
@file:JvmName("SettingsRepositoryKt")

package no.midedex.utils.preference_storage

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * Default values passed to get by subtitleLanguage(), audioLanguage() and qualitySelection().
 */
const val DEFAULT_SUBTITLE = "no"
const val DEFAULT_AUDIO = "no"
const val DEFAULT_QUALITY = -1

/**
 * The SharedPreferences migration matches each key by its string name, so renaming one leaves the
 * old stored value behind.
 */
val PREFERENCE_AUTODETECT51_AUDIO =
    booleanPreferencesKey("PREFERENCE_AUTODETECT51_AUDIO")

val PREFERENCE_SUBTITLE_LANGUAGE =
    stringPreferencesKey("PREFERENCE_SUBTITLE_LANGUAGE")

val PREFERENCE_AUDIO_LANGUAGE =
    stringPreferencesKey("PREFERENCE_AUDIO_LANGUAGE")

val PREFERENCE_QUALITY_SELECTION =
    intPreferencesKey("PREFERENCE_QUALITY_SELECTION")

val LAST_SYNC_EPG_DATE =
    longPreferencesKey("LAST_SYNC_EPG_DATE")

val AGE_LIMIT =
    intPreferencesKey("AGE_LIMIT")

val DISPLAY_PLAYER_DIAGNOSTICS =
    booleanPreferencesKey("DISPLAY_PLAYER_DIAGNOSTICS")

val IS_TRAILERS_ENABLED =
    booleanPreferencesKey("IS_TRAILERS_ENABLED")
