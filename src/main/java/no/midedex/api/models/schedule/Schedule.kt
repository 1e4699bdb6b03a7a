/*
 * One schedule date: display labels, a UTC date string, a resource link and an optional selected
 * flag.
 */
package no.midedex.api.models.schedule

import no.midedex.api.models.links.ResourceLink

data class Schedule(
    val dateLabel: String,
    val dateUtc: String,
    val dayLabel: String,
    val link: ResourceLink,
    val selected: Boolean?
)
