package app.swimlanes

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.tv.compose.CardTile
import no.midedex.api.RequestStatus
import no.midedex.api.models.card.Card
import no.midedex.api.models.swimlane.SwimlaneShallow
import no.midedex.api.models.swimlane.SwimlaneStyle
import theme.LocalColors
import theme.LocalTypography

/**
 * A swimlane of a page: its [name], then a spinner while [status] is loading, or [content] once it
 * has loaded; nothing when loading failed. [style] is the swimlane's card style.
 */
@Composable
fun SwimlaneSection(name: String, style: SwimlaneStyle, status: RequestStatus<*>, content: @Composable () -> Unit) {
    when (status) {
        is RequestStatus.Success<*> -> Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(name, style = LocalTypography.current.subtitle)
            content()
        }
        RequestStatus.Initial, RequestStatus.Loading -> Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(name, style = LocalTypography.current.subtitle)
            CircularProgressIndicator(color = LocalColors.current.accent)
        }
        else -> Unit
    }
}

/**
 * The cards of [swimlane] in a row, from [items] (the loaded list); a click on a card calls
 * [onClick] with the card, the swimlane and the card's position. [onShowMore] opens the whole list.
 */
@Composable
fun SwimlaneItems(
    swimlane: SwimlaneShallow,
    items: Any?,
    onClick: (Any?, Any?, Any?) -> Unit,
    modifier: Modifier = Modifier,
    onShowMore: (Any?) -> Unit,
) {
    val cards = (items as? List<*>)?.filterIsInstance<Card>() ?: return
    LazyRow(modifier, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        itemsIndexed(cards) { index, card ->
            val interactionSource = remember { MutableInteractionSource() }
            CardTile(card, interactionSource, Modifier.clickable(interactionSource, null) { onClick(card, swimlane, index) })
        }
        val minForMore = swimlane.minItemsForShowMore
        if (minForMore != null && cards.size >= minForMore) {
            item {
                Text(
                    "\u2192",
                    modifier = Modifier.clickable { onShowMore(swimlane) },
                    style = LocalTypography.current.title
                )
            }
        }
    }
}
