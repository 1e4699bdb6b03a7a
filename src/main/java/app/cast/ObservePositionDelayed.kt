package app.cast

import app.time.Seconds
import app.core.delay
import kotlinx.coroutines.launch

class ObservePositionDelayed(private val playbackPosition: Seconds,
                         private val observer: PositionObserver){
    suspend operator fun invoke() {

        // Waits as long as the given position before subscribing; the subscriber runs in the
        // observer's scope, not this job.
        delay(playbackPosition)
        observer.launch(observer.dispatcherProvider.main) {
            CurrentPositionSubscriber(observer).invoke()
        }
    }

}
