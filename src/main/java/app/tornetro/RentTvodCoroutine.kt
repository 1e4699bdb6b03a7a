/*
 * Holds rental arguments and, when run with an API, sends them to rentTVOD as one PaymentDetails.
 */
package app.tornetro

import no.midedex.api.TVODApi
import no.midedex.api.models.tvod.PaymentDetails

public final class RentTvodCoroutine(
    private val assetId: Int,
    private val amount: Int,
    private val flag: Boolean
) {

    suspend fun run(api: TVODApi) = api.rentTVOD(PaymentDetails(assetId, amount, flag))
}
