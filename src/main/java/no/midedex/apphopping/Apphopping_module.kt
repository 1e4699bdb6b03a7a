/*
 * Koin module that provides the launcher and the recorder as singletons and builds
 * ExternalAssetViewModel with both, plus an authenticator and link converter resolved from the
 * graph.
 */
package no.midedex.apphopping

import no.midedex.api.Qualifiers
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

internal val appHoppingModule = module {
    single {
        ExternalAssetLauncher(
            context = get(),
            analytics = get(),
            absoluteApi = get(Qualifiers.ABSOLUTE_API)
        )
    }
    single {
        AppHopRecorder(
            context = get(),
        )
    }
    viewModel {
        ExternalAssetViewModel(
            application = androidApplication(),
            authenticator = get(),
            clientLinkConverter = get(),
            externalAssetLauncher = get(),
            appHopRecorder = get()
        )
    }
}
