/*
 * Returns a single value from an EpgGridDetails, chosen by the type code given at construction.
 */
package epg

import kotlin.jvm.functions.Function0

import no.midedex.api.models.card.EpgGridDetails
import no.midedex.api.models.card.currentLabel
import no.midedex.api.models.card.currentState
import no.midedex.api.models.card.scheduledBehavior

class EpgDetailSupplier(val detailResponse: EpgGridDetails, val type: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        // Types 2 and 3 both return currentLabel. Any code outside 0 to 3 falls back to
        // currentState, the same as type 1.
        return when (type) {
            0 -> detailResponse.scheduledBehavior()
            1 -> detailResponse.currentState()
            2 -> detailResponse.currentLabel()
            3 -> {
                detailResponse.currentLabel()
            }
            else -> detailResponse.currentState()
        }
    }
}
