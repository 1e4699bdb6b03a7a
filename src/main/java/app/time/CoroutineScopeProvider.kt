package app.time

/** The dispatchers a class runs its coroutines on; another name for [no.midedex.utils.DispatcherProvider]. */
typealias CoroutineScopeProvider = no.midedex.utils.DispatcherProvider
