/*
 * Rents a priced title by posting a RentTvodCoroutine through the repository. The request flow
 * runs on the IO dispatcher, and each emitted status goes to TvodStatusCollector. That collector
 * calls the callback with the title on success.
 */
package app.tornetro

import androidx.fragment.app.Fragment
import kotlinx.coroutines.flow.flowOn
import no.midedex.api.models.title.Title

internal class TvodPurchaseCoroutine(
    private val fragment: Fragment,
    private val viewModel: TVODViewModel,
    private val title: Title,
    private val enabled: Boolean,
    private val callback: (Title) -> Unit
) {
    suspend fun run() {
        val onRented = { callback(title) }
        val assetId = title.id.toInt()
        val price = title.price
        // A null price skips the request entirely, so no status reaches the collector and the
        // callback never runs.
        if (price != null) {
            val rent = RentTvodCoroutine(assetId, price.toInt(), enabled)
            viewModel.repository.post("TVODViewModel") { rent.run(this) }
                .flowOn(viewModel.dispatchers.io)
                .collect(TvodStatusCollector(onRented, fragment))
        }
    }
}
