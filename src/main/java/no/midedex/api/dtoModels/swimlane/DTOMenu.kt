/*
 * Carries one menu entry as decoded from JSON, with every field nullable, and converts it to a
 * Menu in toValidResponse. That conversion applies !! to the five keys listed in
 * requiredProperties and throws InvalidDTOModel when MenuItemType.parse returns null for the type
 * text. It passes image and the nested page's response through as they are, null included.
 */
package no.midedex.api.dtoModels.swimlane

import com.squareup.moshi.JsonClass
import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.dtoModels.InvalidDTOModel
import no.midedex.api.dtoModels.page.DTOTargetPageShallow
import no.midedex.api.models.page.TargetPageShallow
import no.midedex.api.models.swimlane.Menu
import no.midedex.api.models.swimlane.MenuItemType

@JsonClass(generateAdapter = true)
data class DTOMenu(
    val id: String?,
    val name: String?,
    val link: String?,
    val slug: String?,
    val menuItemType: String?,
    val image: String?,
    val targetPageShallow: DTOTargetPageShallow?
) : DTOModel<Menu>() {
    /**
     * Image and targetPageShallow are left out of this map, matching the two fields that
     * toValidResponse lets stay null.
     */
    override val requiredProperties = mapOf(
        "id" to id,
        "name" to name,
        "link" to link,
        "slug" to slug,
        "menuItemType" to menuItemType,
    )

    // The menu type is resolved before the other required values are checked.
    override fun toValidResponse(): Menu = Menu(
        menuItemType = MenuItemType.parse(this.menuItemType!!) ?: throw InvalidDTOModel("Discovered unknown menu type '" + this.menuItemType + "'. We don't know how to treat this, so we can't display it to the user."),
        id = this.id!!,
        name = this.name!!,
        link = this.link!!,
        slug = this.slug!!,
        image = this.image,
        targetPageShallow = targetPageShallow?.response as TargetPageShallow?
    )
}
