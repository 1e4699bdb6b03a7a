package config

import org.koin.dsl.module

/**
 * Default configuration of the app. It declares nothing yet: the configuration classes its
 * callers name (ConfigRepository, Settings, StartupConfig) are not in the build.
 */
val defaultConfigModule = module { }
