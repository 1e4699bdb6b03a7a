/*
 * Swimlane metadata without its assets. with copies every field into a full Swimlane, together
 * with the asset list the caller supplies.
 */
package no.midedex.api.models.swimlane

import java.util.Date

data class SwimlaneShallow(
    override val id: String,
    override val name: String,
    override val type: SwimlaneType,
    override val style: SwimlaneStyle,
    override val lastUpdatedUtc: Date,
    override val link: String,
    override val supportsPaging: Boolean,
    override val minItemsForShowMore: Int?
) : ISwimlane {

    /**
     * Checks the type, not the style, so it can disagree with SwimlaneStyle.isMenu.
     */
    fun isMenu(): Boolean = type == SwimlaneType.MENU
    /**
     * Both the landscape and portrait grid styles count.
     */
    fun isGrid(): Boolean = style == SwimlaneStyle.GRID || style == SwimlaneStyle.GRID_PORTRAIT
    fun with(assets: List<SwimlaneAsset>) = Swimlane(
        id = id,
        name = name,
        type = type,
        style = style,
        lastUpdatedUtc = lastUpdatedUtc,
        link = link,
        supportsPaging = supportsPaging,
        minItemsForShowMore = minItemsForShowMore,
        assets = assets
    )

}
