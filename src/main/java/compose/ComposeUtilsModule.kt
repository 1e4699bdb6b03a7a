package compose

import app.evtetix.EvteTixPreferenceStorage
import app.evtetix.ExternalAssetLauncher
import app.evtetix.ExternalServiceViewModel
import app.evtetix.ForMobileLinkMapper
import app.sylelia.SyleLiaViewModel
import app.sylelia.SyleliaRepository
import no.midedex.api.Qualifiers
import no.midedex.utils.DefaultDispatcherProvider
import no.midedex.utils.preferenceStorage.PreferenceStorageDatabase
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Definitions for the Compose screens: the super cover page (its repository and view model) and
 * the partner-service state it shares with the provider dialogs. The other view models the
 * screens resolve (SideEffectViewModel, ...) are not in the build. The API wrappers, the settings
 * store, analytics and the authenticator come from the app and API modules.
 */
val composeUtilsModule = module {
    single {
        SyleliaRepository(
            get(Qualifiers.ABSOLUTE_API),
            get(Qualifiers.CONTENT_SEARCH_API),
            get(Qualifiers.MIDEDEX_GATEWAY_API),
            null,
        )
    }
    viewModel { SyleLiaViewModel(get(), get(), get<PreferenceStorageDatabase>(), get()) }
    single { EvteTixPreferenceStorage(androidContext(), DefaultDispatcherProvider()) }
    single { ExternalAssetLauncher(androidContext(), get(), get(Qualifiers.ABSOLUTE_API)) }
    viewModel { ExternalServiceViewModel(androidApplication(), get(), ForMobileLinkMapper.INSTANCE, get(), get()) }
}
