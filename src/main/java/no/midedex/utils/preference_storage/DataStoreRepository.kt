/*
 * Base class for repositories backed by a preferences DataStore, with the store name and
 * migrations supplied by subclasses. The store comes from an injected factory and is given a
 * corruption handler that logs the failure and resets to empty preferences. The class is its own
 * coroutine scope, so writes run as launched jobs on the IO dispatcher. Reads expose one key as a
 * flow and turn IO errors into empty preferences.
 */
package no.midedex.utils.preference_storage

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.edit
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import no.midedex.utils.DispatcherProvider
import timber.log.Timber

abstract class DataStoreRepository(
    protected val context: Context,
    protected val dispatcherProvider: DispatcherProvider,
    private val dataStoreInitializer: (
        Context,
        String,
        ReplaceFileCorruptionHandler<Preferences>,
        List<DataMigration<Preferences>>,
        CoroutineScope
    ) -> DataStore<Preferences>
) : CoroutineScope {
    /**
     * With a SupervisorJob, one failed write job does not cancel other launched jobs.
     */
    override val coroutineContext: CoroutineContext = dispatcherProvider.default() + SupervisorJob()

    private val corruptionHandler = ReplaceFileCorruptionHandler<Preferences> { exception ->
        Timber.i("Failed to read data from datastore.")
        if (exception.suppressedExceptions.isNotEmpty()) {
            Timber.i("There were suppressed exceptions")
            for (throwable in exception.suppressedExceptions) {
                Timber.w(throwable)
            }
        }
        Timber.e(exception)
        emptyPreferences()
    }

    /**
     * Must stay after corruptionHandler, which createDataStore uses; name() and migrations() run
     * here during base construction, before any subclass fields are initialized.
     */
    internal val dataStore: DataStore<Preferences> = createDataStore()

    init {
        launch(dispatcherProvider.io()) {
            preload()
        }
    }

    protected abstract fun name(): String
    protected abstract fun migrations(): List<DataMigration<Preferences>>

    /** Reads the first value of this datastore. */
    internal suspend fun preload() {
        dataStore.data
            .catch { exception ->
                Timber.e(exception)
                // An IOException ends the flow without a value, so firstOrNull returns null; any
                // other error propagates.
                if (exception !is IOException) {
                    throw exception
                }
            }.firstOrNull()
    }

    private fun createDataStore() = dataStoreInitializer.invoke(
        context, name(), corruptionHandler, migrations(), CoroutineScope(dispatcherProvider.io())
    )


    protected suspend fun <T> exists(key: Preferences.Key<T>): Boolean {
        // Only the first emission is read, and a key with no stored value gives false.
        return get(key).map { it != null }.first()
    }

    protected fun <T> get(key: Preferences.Key<T>, fallback: T): Flow<T> {
        // A missing key with fallback 0 emits 0.
        return get(key).map { it ?: fallback }
    }

    protected fun <T> get(key: Preferences.Key<T>): Flow<T?> {
        return dataStore.data.catch { exception ->
            Timber.e(exception)
            if (exception is IOException) {
                emit(emptyPreferences())
            } else {
                throw exception
            }
        }.map { preferences ->
            preferences[key]
        }
    }

    /**
     * Returns the launched Job; the write is not done when the call returns.
     */
    protected fun <T> edit(key: Preferences.Key<T>, value: T) = launch(dispatcherProvider.io()) {
        dataStore.edit { preferences ->
            preferences[key] = value
        }
    }

    /**
     * Removing a key that is not stored leaves the preferences unchanged.
     */
    protected fun <T> delete(key: Preferences.Key<T>) = launch(dispatcherProvider.io()) {
        dataStore.edit { preferences ->
            preferences.remove(key)
        }
    }
}
