/*
 * Reads and writes playback, language, age limit, trailer and EPG sync settings, each as a typed
 * key with a default, through DataStoreRepository's get and edit helpers. Every getter returns a
 * Flow, and each post method stores one value under the same key its getter reads. migrations()
 * moves these eight keys out of the SharedPreferences file "prefs" into the store named by name().
 */
package no.midedex.utils.preference_storage

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import no.midedex.utils.DefaultDispatcherProvider
import no.midedex.utils.DispatcherProvider

/**
 * SettingsRepository has responsibility for managing and persisting settings-related data
 */
class SettingsRepository(
    context: Context,
    dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider(),
    dataStoreInitializer: (
        context: Context,
        name: String,
        corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
        migrations: List<DataMigration<Preferences>>,
        scope: CoroutineScope
    ) -> DataStore<Preferences> = DataStoreFactory::create
) : DataStoreRepository(context, dispatcherProvider, dataStoreInitializer) {
    /**
     * Only the listed keys are copied from the SharedPreferences file "prefs"; a key added to this
     * class but left out of this set starts from its default. With the default DataStoreFactory
     * initializer, another user of the same file who opened it first decides the migrations, and
     * this list is not applied.
     */
    override fun migrations(): List<DataMigration<Preferences>> =
        listOf(
            SharedPreferencesMigration(
                context,
                Names.SETTINGS,
                setOf(
                    PREFERENCE_AUTODETECT51_AUDIO.name,
                    PREFERENCE_SUBTITLE_LANGUAGE.name,
                    PREFERENCE_AUDIO_LANGUAGE.name,
                    PREFERENCE_QUALITY_SELECTION.name,
                    LAST_SYNC_EPG_DATE.name,
                    AGE_LIMIT.name,
                    DISPLAY_PLAYER_DIAGNOSTICS.name,
                    IS_TRAILERS_ENABLED.name
                )
            )
        )

    fun autodetect51Audio(): Flow<Boolean> =
        get(PREFERENCE_AUTODETECT51_AUDIO, true)

    fun postAutodetect51Audio(enabled: Boolean) =
        edit(PREFERENCE_AUTODETECT51_AUDIO, enabled)

    fun subtitleLanguage(): Flow<String> =
        get(PREFERENCE_SUBTITLE_LANGUAGE, DEFAULT_SUBTITLE)

    fun postSubtitleLanguage(language: String) =
        edit(PREFERENCE_SUBTITLE_LANGUAGE, language)

    fun audioLanguage(): Flow<String> =
        get(PREFERENCE_AUDIO_LANGUAGE, DEFAULT_AUDIO)

    fun postAudioLanguage(language: String) =
        edit(PREFERENCE_AUDIO_LANGUAGE, language)

    /**
     * Passes DEFAULT_QUALITY, which is -1, as the default.
     */
    fun qualitySelection(): Flow<Int> =
        get(PREFERENCE_QUALITY_SELECTION, DEFAULT_QUALITY)

    fun postQualitySelection(quality: Int) =
        edit(PREFERENCE_QUALITY_SELECTION, quality)

    /**
     * Passes -1 as the default, the same number DEFAULT_QUALITY gives for quality selection.
     */
    fun ageLimit(): Flow<Int> =
        get(AGE_LIMIT, -1)

    fun postAgeLimit(ageLimit: Int) =
        edit(AGE_LIMIT, ageLimit)

    fun displayPlayerDiagnostics(): Flow<Boolean> =
        get(DISPLAY_PLAYER_DIAGNOSTICS, false)

    fun postDisplayPlayerDiagnostics(enabled: Boolean) =
        edit(DISPLAY_PLAYER_DIAGNOSTICS, enabled)

    fun isTrailersEnabled(): Flow<Boolean> =
        get(IS_TRAILERS_ENABLED, true)

    fun postIsTrailersEnabled(enabled: Boolean) =
        edit(IS_TRAILERS_ENABLED, enabled)

    /**
     * Passes 0L as the default; the value stored is whatever postLastEPGSyncDate was given, with
     * no unit or range check.
     */
    fun lastEPGSyncDate(): Flow<Long> =
        get(LAST_SYNC_EPG_DATE, 0L)

    fun postLastEPGSyncDate(timestamp: Long) =
        edit(LAST_SYNC_EPG_DATE, timestamp)

    override fun name(): String = Names.SETTINGS
}
