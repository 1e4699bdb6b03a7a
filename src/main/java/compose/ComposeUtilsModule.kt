package compose

import org.koin.dsl.module

/**
 * Definitions for the Compose screens. It declares nothing yet: the view models the screens
 * resolve with koinViewModel() (SideEffectViewModel, SyleLiaPageViewModel, ...) are not in the
 * build.
 */
val composeUtilsModule = module { }
