/*
 * One page of cards, with its index and size and whether more pages follow.
 */
package no.midedex.api.models.supercoverpage

import no.midedex.api.models.card.Card

data class PagedResponse(
    val hasMorePages: Boolean,
    val items: List<Card>,
    val page: Int,
    val pageSize: Int
)
