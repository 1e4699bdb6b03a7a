package di

import app.analytics.AnalyticsTracker
import app.analytics.FirebaseEventTracker
import app.core.PlatformAuthManager
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import no.midedex.utils.DefaultDispatcherProvider
import no.midedex.utils.preferenceStorage.PreferenceStorage
import no.midedex.utils.preferenceStorage.PreferenceStorageDatabase
import pip.PipStateViewModel

/**
 * The activity's own dependencies that no other module declares.
 */
val dependencyModule = module {
    // One per activity: MainActivity records its picture-in-picture state here.
    viewModel { PipStateViewModel() }
    // Refreshes an expired sign-in when the activity starts.
    single { PlatformAuthManager(get()) }
    // The event tracker of the super cover page, cast and widget events (Firebase).
    single { FirebaseEventTracker(androidContext()) } bind AnalyticsTracker::class
    // The app's settings store (the old "prefs" keys are migrated into it), also asked for as
    // PreferenceStorage.
    single { PreferenceStorageDatabase(androidContext(), DefaultDispatcherProvider()) } bind PreferenceStorage::class
}
