/*
 * Lays out a swimlane's cards as a lazy horizontal row and reports each click with the card, its
 * swimlane and its position.
 */
package swimlanes

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.tv.compose.CardTile
import no.midedex.api.models.card.Card
import no.midedex.api.models.swimlane.Swimlane

/** The swimlane's cards in a row; a click calls [onClick] with the card, the swimlane and the card's position. */
@Composable
fun SwimlaneContent(swimlane: Swimlane, contentPadding: PaddingValues, onClick: (Any?, Any?, Any?) -> Unit) {
    // Assets that are not Card are dropped, so the index passed to onClick counts cards only: with
    // assets [card, menu, card], the second card reports index 1.
    val cards = swimlane.assets().filterIsInstance<Card>()
    LazyRow(contentPadding = contentPadding, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        itemsIndexed(cards) { index, card ->
            val interactionSource = remember { MutableInteractionSource() }
            CardTile(card, interactionSource, Modifier.clickable(interactionSource, null) { onClick(card, swimlane, index) })
        }
    }
}
