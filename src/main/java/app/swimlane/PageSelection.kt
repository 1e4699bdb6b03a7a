package app.swimlane

import no.midedex.api.models.filterMenu.FilterMenu
import no.midedex.api.models.page.PageShallow

/**
 * What PageViewModel last loaded: a page by link, by id (slug), from the page list or from a filter
 * menu. reload replays it.
 */
sealed class PageSelection {
    /** For the log: the kind of selection and what it names. */
    abstract fun describeHelper(): String
}

data class LinkSelected(val link: String) : PageSelection() {
    override fun describeHelper() = "link $link"
}

data class IdSelected(val id: String) : PageSelection() {
    override fun describeHelper() = "id $id"
}

data class PageSelected(val page: PageShallow) : PageSelection() {
    override fun describeHelper() = "page ${page.id}"
}

data class FilterSelected(val filterMenu: FilterMenu) : PageSelection() {
    override fun describeHelper() = "filter ${filterMenu.title}"
}
