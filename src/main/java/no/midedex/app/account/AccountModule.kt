package no.midedex.app.account

import app.pin.PinState
import app.pin.PinViewModel
import no.midedex.api.Qualifiers
import no.midedex.app.account.settings.UserSettingsViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The account and settings pages' view models (the account's customer info is AccountViewModel
 * of appModule). Started with the app's other modules.
 */
val accountModule: Module = module {
    viewModel { UserSettingsViewModel(get()) }
    viewModel { PinViewModel(PinState(get(Qualifiers.PROFILE_PIN_API))) }
    viewModel { ExternalServicesViewModel(androidApplication(), get(Qualifiers.STRIM_GATEWAY_API), get()) }
}
