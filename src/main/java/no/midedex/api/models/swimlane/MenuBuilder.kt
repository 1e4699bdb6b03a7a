/*
 * Supplies a default for every menu field so only the fields that matter need setting, then
 * converts them into a Menu.
 */
package no.midedex.api.models.swimlane

import no.midedex.api.models.page.TargetPageShallow

data class MenuBuilder(
    val id: String = "1",
    val name: String = "Menu",
    val link: String = "http://api.streaming.example/menu",
    val slug: String = "menu",
    val menuItemType: MenuItemType = MenuItemType.PAGE,
    val image: String? = null,
    val scheduleLink: String? = null
) {
    fun asMenu(): Menu = Menu(
        id, name, link, slug, menuItemType, image,
        if (scheduleLink != null) {
            // A schedule link becomes a target page with an empty first argument and the link as
            // its second.
            TargetPageShallow("", scheduleLink)
        } else {
            null
        }
    )
}
