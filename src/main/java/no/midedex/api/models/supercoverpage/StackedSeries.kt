/*
 * A series, possibly unnamed, holding its seasons in list order.
 */
package no.midedex.api.models.supercoverpage

data class StackedSeries(
    val name: String?,
    val seasons: List<Season>
)
