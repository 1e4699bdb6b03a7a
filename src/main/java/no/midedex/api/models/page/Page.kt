/*
 * Describes a full page: identity, last update time, display text and image, its shallow
 * swimlanes, experiment assignments, and optional filter and sort menus, which both use
 * FilterMenu.
 */
package no.midedex.api.models.page

import java.util.Date

import no.midedex.api.models.filterMenu.FilterMenu
import no.midedex.api.models.swimlane.SwimlaneShallow

data class Page(
    val id: String,
    val lastUpdatedUtc: Date,
    val title: String,
    val slug: String?,
    val backgroundImage: String?,
    val description: String?,
    val swimlanes: List<SwimlaneShallow>,
    val experiments: List<Experiment>,
    val filterMenus: List<FilterMenu>?,
    val sortMenus: List<FilterMenu>?
)
