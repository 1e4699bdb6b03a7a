package app.evtetix

/**
 * Launches playback of the given external [service] and resets any
 * pending dialog events.
 */
suspend fun ExternalServiceViewModel.activateServiceCoroutine(service: EvteTixInfo) {
    repository.launchEvteTix(service)
    // Skips the write when already null, so observers are not notified again.
    if (dialogEvent.value != null) {
        dialogEvent.value = null
    }
}
