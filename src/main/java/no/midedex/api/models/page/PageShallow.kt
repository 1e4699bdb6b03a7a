/*
 * Light page reference: id, link, display name, order position and optional slug.
 */
package no.midedex.api.models.page

data class PageShallow(
    val id: String,
    val link: String,
    val name: String,
    val order: Int,
    val slug: String?
)
