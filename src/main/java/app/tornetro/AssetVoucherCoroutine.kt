/*
 * Wraps one assetVoucherInfo request for the title's id, run against a supplied TVODApi.
 */
package app.tornetro

import no.midedex.api.TVODApi
import no.midedex.api.models.title.Title

public final class AssetVoucherCoroutine(
    private val title: Title
) {

    suspend fun run(api: TVODApi) = api.assetVoucherInfo(title.id)
}
