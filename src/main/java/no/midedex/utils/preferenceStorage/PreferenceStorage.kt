package no.midedex.utils.preferenceStorage

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import no.midedex.utils.preference_storage.DataStoreFactory
import app.time.CoroutineScopeProvider
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.logging.Logger
import androidx.datastore.preferences.preferencesDataStoreFile
import java.io.IOException
import kotlin.coroutines.CoroutineContext

/**
 * Base for one DataStore file per subclass. Subclasses name the file through store() and supply
 * migrations. Writes run as background Jobs on this object's own scope.
 */
abstract class PreferenceStorage(
    val context: Context,
    val dispatcherProvider: CoroutineScopeProvider
) : CoroutineScope {
    /**
     * SupervisorJob keeps one failed write from cancelling the scope and every later write. The
     * name is the concrete subclass, so logs show which store a coroutine belongs to.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO + SupervisorJob() + CoroutineName(this@PreferenceStorage.javaClass.name)

    init {
        Logger.infoMessage(if (context.isDeviceProtectedStorage) "Device storage protected" else "Device storage not protected")
    }

    // Must be initialised before the data store delegate, which reads it
    open val corruptionHandler: ReplaceFileCorruptionHandler<Preferences> = ReplaceFileCorruptionHandler {
        // Empty preferences are returned even if replacement fails, because replacePreferenceFile
        // catches its own errors into a Result.
        replacePreferenceFile()
        emptyPreferences()
    }

    /**
     * The store is obtained during construction, so store() and migrations() run from the base
     * constructor. Overrides must not read subclass fields that are not yet initialised.
     */
    private val sharedDataStore: DataStore<Preferences> = DataStoreFactory.create(
        context,
        name = store().name,
        corruptionHandler = corruptionHandler,
        migrations = migrations()(context),
        scope = CoroutineScope(coroutineContext)
    )
    // The store of this file shared with the other classes that open it (see DataStoreFactory).
    internal val Context.dataStore: DataStore<Preferences> get() = sharedDataStore

    init {
        // Reads once in the background so the file is opened and migrations run before the first
        // real read. This must follow the delegate declaration.
        launch(Dispatchers.IO) { runCatching { preloadContinuation() }.onFailure(::handlePreloadError) }
    }

    abstract fun migrations(): (Context) -> List<DataMigration<Preferences>>

    abstract fun store(): PreferenceStoreType

    internal suspend fun preload() {
        context.dataStore.data
            .catch { exception ->
                // dataStore.data throws an IOException when an error is encountered when reading data
                if (exception is IOException) {
                    emit(emptyPreferences())
                } else {
                    throw exception
                }
            }
            .firstOrNull()
    }

    // Runs the given transformation on the stored preferences in the background
    fun launchUpdate(updateAction: suspend (MutablePreferences) -> Unit): Job {
        // The returned Job lets callers join it when they need the write persisted before
        // continuing.
        return launch(dispatcherProvider.IO) {
            editDataStoreContinuation { updateAction(this) }
        }
    }

    // Deletes and recreates the preference file after it was found to be corrupted
    internal fun replacePreferenceFile(): Result<Boolean> =
        runCatching {
            Logger.infoMessage(if (context.isDeviceProtectedStorage) "Device storage protected" else "Device storage not protected")
            // Uses the same store name as the delegate, so the replaced file is the one DataStore
            // reads. The Result carries createNewFile's value.
            val file = context.preferencesDataStoreFile(store().name)
            file.delete()
            file.createNewFile()
        }.onSuccess {
            Logger.infoMessage("Recreated corrupted file for datastore ${store().name}.")
        }.onFailure { exception ->
            Logger.warnWithArgs(exception, "Failed to delete corrupted file for ${store().name}.")
        }

    fun <T> delete(key: Preferences.Key<T>): Job {
        return launchUpdate { it.remove(key) }
    }

    // Save a preference by key, value Pair
    fun <T> edit(key: Preferences.Key<T>, value: T): Job {
        return launchUpdate { it[key] = value }
    }

    fun edit(key: Preferences.Key<Set<String>>, value: Set<String>): Job {
        return launchUpdate { it[key] = value }
    }

    suspend fun <T> exists(key: Preferences.Key<T>): Boolean {
        // Suspends until the first emission. This is false when a read fails.
        return get(key).map { it != null }.first()
    }

    fun <T> get(key: Preferences.Key<T>, defaultValue: T): Flow<T> {
        // The default applies only when the key is absent.
        return get(key).map { it ?: defaultValue }
    }

    /**
     * Emits again on every change. An IOException gives one null and ends the flow; other errors
     * propagate.
     */
    fun <T> get(key: Preferences.Key<T>): Flow<T?> {
        return context.dataStore.data
            .catch { exception ->
                // dataStore.data throws an IOException when an error is encountered when reading data
                if (exception is IOException) {
                    emit(emptyPreferences())
                } else {
                    throw exception
                }
            }
            .map { it[key] }
    }

    companion object
}
