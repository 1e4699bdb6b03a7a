/*
 * Casts a card to a swimlane asset, as a suspending function value.
 */
package app.swimlane2

import no.midedex.api.models.card.Card
import no.midedex.api.models.swimlane.SwimlaneAsset

class CardToAssetMapper : suspend (Card?) -> SwimlaneAsset {
    override suspend fun invoke(card: Card?): SwimlaneAsset = card as SwimlaneAsset
}
