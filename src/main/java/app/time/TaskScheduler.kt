package app.time

import no.midedex.utils.DefaultDispatcherProvider
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * Debounces work through a single job field that holds the pending run. If restart is called
 * several times less than 250 ms apart, only the last block runs, after its delay on
 * Dispatchers.Default, then on the provider's main dispatcher.
 */
class TaskScheduler(
    private val dispatcherProvider: CoroutineScopeProvider = DefaultDispatcherProvider()
) :
    CoroutineScope {

    private val interval = Milliseconds(250)
    override val coroutineContext: CoroutineContext =
        Dispatchers.Default + CoroutineName(TaskScheduler::class.java.name)
    /**
     * Starts as an empty Job, so the first restart has something to cancel.
     */
    private var job: Job = Job()

    // Cancels any pending run, then runs the block on the main dispatcher after the interval
    fun restart(block: () -> Unit) {

        job.cancel()

        job = launch {

            delay(interval)

            // Skips the block if the coroutine was cancelled after the delay ended but before the
            // block started.
            if (isActive)
                withContext(dispatcherProvider.main) { block() }
        }
    }
}
