package app.cast

import app.time.Seconds
import app.core.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ObservePositionDelayed(private val playbackPosition: Seconds,
                         private val observer: PositionObserver){
    suspend operator fun invoke() {

        // Waits as long as the given position before subscribing; the subscriber runs in
        // this job, on the observer's main dispatcher.
        delay(playbackPosition)
        withContext(observer.dispatcherProvider.main) {
            CurrentPositionSubscriber(observer).invoke()
        }
    }

}
