/*
 * Immutable menu entry that can be listed as a swimlane asset; the target page is null when none
 * applies.
 */
package no.midedex.api.models.swimlane

import no.midedex.api.models.page.TargetPageShallow

data class Menu(
    val id: String,
    val name: String,
    val link: String,
    val slug: String,
    val menuItemType: MenuItemType,
    val image: String?,
    val targetPageShallow: TargetPageShallow?
) : SwimlaneAsset
