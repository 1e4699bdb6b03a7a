package app.home

import android.support.v4.media.session.u_2
import app.logging.AppLogger
import no.midedex.api.models.card.BehaviorTarget
import no.midedex.api.models.card.behavior
import no.midedex.api.models.swimlane.Menu
import no.midedex.api.models.swimlane.MenuItemType
import no.midedex.api.models.swimlane.SwimlaneAsset
import no.midedex.api.models.swimlane.SwimlaneType
import no.midedex.api.models.swimlane.asCard

class SwimlaneActionResolver : Gc.a_2 {

    override fun a(): u_2 = g0.c_2.x()

    /**
     * Each action is fetched once, when the resolver is built, and is shared by every call.
     */
    @JvmField
    val infoAction: InfoAction = (a.a_2.A(InfoAction::class.java) as InfoAction)
    @JvmField
    val defaultAction = (a.a_2.A(DefaultAction::class.java) as DefaultAction)
    @JvmField
    val playAction = (a.a_2.A(PlayAction::class.java) as PlayAction)
    @JvmField
    val fallbackAction = (a.a_2.A(FallbackAction::class.java) as FallbackAction)
    @JvmField
    val menuAction = (a.a_2.A(MenuNavigationAction::class.java) as MenuNavigationAction)

    fun resolveAction(type: SwimlaneType?, swimlaneAsset: SwimlaneAsset): ActionCallback {
        // Menu lanes ignore card behavior. Only LINK_TO_PAGE menu items navigate; other items and
        // non-Menu assets get the default action.
        if (type == SwimlaneType.MENU) {
            val menu = (swimlaneAsset as? Menu)
            return when (menu?.menuItemType) {
                MenuItemType.LINK_TO_PAGE -> menuAction
                else -> defaultAction
            }
        }
        val card = swimlaneAsset.asCard()
        val behavior = card?.behavior()
        return when (behavior) {
            // This behavior is still mapped, so old cards get a working click handler plus a debug
            // log.
            BehaviorTarget.OpenCoverPage -> {
                AppLogger.d(
                    "OpenCoverPage Behavior is not supposed anymore, using default click handler - used by "
                        + swimlaneAsset
                )
                fallbackAction
            }
            BehaviorTarget.OpenLfdPage -> playAction
            BehaviorTarget.AddToWatchlistShow, BehaviorTarget.AddToWatchlistSports,
            BehaviorTarget.OpenLanguageDialog, BehaviorTarget.Menu -> fallbackAction
            BehaviorTarget.OpenPage -> defaultAction
            BehaviorTarget.OpenSubPage -> infoAction
            else -> {
                // Cards with no behavior or an unlisted one play in the ON_TV_NOW lane; in every
                // other lane they use the fallback.
                if (type == SwimlaneType.ON_TV_NOW) playAction else fallbackAction
            }
        }
    }
}
