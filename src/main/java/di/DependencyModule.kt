package di

import app.core.PlatformAuthManager
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import pip.PipStateViewModel

/**
 * The activity's own dependencies that no other module declares.
 */
val dependencyModule = module {
    // One per activity: MainActivity records its picture-in-picture state here.
    viewModel { PipStateViewModel() }
    // Refreshes an expired sign-in when the activity starts.
    single { PlatformAuthManager(get()) }
}
