/*
 * Fetches the manager's custom data, logs it and stores it in castSession, the same field a
 * CONNECTED change fills.
 */
package app.cast

import app.logging.Logger3

class MetadataUpdateCoroutine(private val manager: CastManager) {
    suspend fun update() {

        val metadata = this@MetadataUpdateCoroutine.manager.fetchCustomData()

        Logger3.logger.debugMessage("onMetadataUpdated with $metadata")

        this@MetadataUpdateCoroutine.manager.viewModel.castSession.value = metadata
    }
}
