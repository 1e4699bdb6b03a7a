package no.midedex.app

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Every definition here is a factory, so each get() builds a new instance. Nothing in this module
 * is shared as a singleton.
 */
val appModule: Module = module {
    factory(definition = SharedAudioCapabilitiesFactory)
    factory(definition = ExoPlayerFactory)
    factory(definition = ChromecastSetupFactory)
    factory(definition = ExoPlayerSetupFactory)
    factory(definition = AuthenticatorSetupFactory)
    factory(definition = WSSDeviceInfoFactory)
    factory(definition = DefaultMideDexHeadersInterceptorFactory)
    factory(definition = FirebaseAnalyticsWrapperFactory)
    factory(definition = UserAgentInterceptorFactory)
    factory(definition = MobileAuthenticatorFactory)
    factory(definition = SettingsRepositoryFactory)
    factory(definition = LocalSearchStorageFactory)
    factory(definition = LocalVersionStorageFactory)
    factory(definition = LocalStartDialogStorageFactory)
}
