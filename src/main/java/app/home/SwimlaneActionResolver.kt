/*
 * Picks the click action for a swimlane asset from five handlers fetched through Koin at
 * construction. Menu swimlanes choose by menu item type; all others choose by the behavior of the
 * asset's card, falling back on the swimlane type.
 */
package app.home

import app.logging.Logger3
import app.swimlane.action.AssetClickHandler
import app.swimlane.action.ChannelAssetAction
import app.swimlane.action.CoverPageAssetAction
import app.swimlane.action.PageLinkAssetAction
import no.midedex.api.models.card.BehaviorTarget
import no.midedex.api.models.card.behavior
import no.midedex.api.models.swimlane.Menu
import no.midedex.api.models.swimlane.MenuItemType
import no.midedex.api.models.swimlane.SwimlaneAsset
import no.midedex.api.models.swimlane.SwimlaneType
import no.midedex.api.models.swimlane.asCard
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class SwimlaneActionResolver : KoinComponent {

    /**
     * Handlers are fetched once here, so resolveAction returns these same field values on every
     * call.
     */
    @JvmField
    val infoAction: CoverPageAssetAction = get<CoverPageAssetAction>()
    @JvmField
    val defaultAction = get<PageLinkAssetAction>()
    @JvmField
    val playAction = get<ChannelAssetAction>()
    @JvmField
    val fallbackAction = get<AssetClickHandler>()
    @JvmField
    val menuAction = get<MenuNavigationAction>()

    fun resolveAction(type: SwimlaneType?, swimlaneAsset: SwimlaneAsset): ActionCallback {
        if (type == SwimlaneType.MENU) {
            // A MENU swimlane whose asset is not a Menu, or whose item type is not SCHEDULE, gets
            // defaultAction.
            val menu = (swimlaneAsset as? Menu)
            return when (menu?.menuItemType) {
                MenuItemType.SCHEDULE -> menuAction
                else -> defaultAction
            }
        }
        val card = swimlaneAsset.asCard()
        val behavior = card?.behavior()
        return when (behavior) {
            BehaviorTarget.OpenCoverPage -> {
                // This behavior is only logged and then routed to fallbackAction.
                Logger3.d(
                    "OpenCoverPage Behavior is not supposed anymore, using default click handler - used by "
                        + swimlaneAsset
                )
                fallbackAction
            }
            BehaviorTarget.PlayChannel -> playAction
            BehaviorTarget.OpenEpisodeCoverPage, BehaviorTarget.PlayExternalChannel,
            BehaviorTarget.PlayAsset, BehaviorTarget.PlayExternalAsset -> fallbackAction
            BehaviorTarget.OpenCollection -> defaultAction
            BehaviorTarget.OpenSyleLiaPage -> infoAction
            else -> {
                // Reached for an unlisted behavior or an asset with no card; an ON_TV_NOW swimlane
                // then gets playAction, any other fallbackAction.
                if (type == SwimlaneType.ON_TV_NOW) playAction else fallbackAction
            }
        }
    }
}
