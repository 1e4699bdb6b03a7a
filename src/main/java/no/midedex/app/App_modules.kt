package no.midedex.app

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The app's own definitions, declared by [AppModuleDefinition]: singles for shared services (one
 * player, bound as Player too), view models per owner.
 */
val appModule: Module = module(moduleDeclaration = AppModuleDefinition)
