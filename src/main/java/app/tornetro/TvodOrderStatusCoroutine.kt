/*
 * Requests the title's asset voucher through the view model's repository and returns the
 * response's successOrNull() value.
 */
package app.tornetro

import no.midedex.api.models.title.Title
import no.midedex.api.successOrNull

public final class TvodOrderStatusCoroutine(
    private val viewModel: TVODViewModel,
    private val title: Title
) {

    suspend fun run() = viewModel.repository.get("TVODViewModel") {
        AssetVoucherCoroutine(title).run(this)
    }.successOrNull()
}
