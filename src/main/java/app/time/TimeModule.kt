package app.time

import org.koin.dsl.module

/** Provides the wall clock that view models and repositories ask for as [AlarmScheduler]. */
val timeModule = module {
    single<AlarmScheduler> { Clock() }
}
