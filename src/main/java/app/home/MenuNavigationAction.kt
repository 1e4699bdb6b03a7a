package app.home

import android.content.Context
import android.os.Bundle
import android.support.v4.media.session.u_2
import app.analytics.AnalyticsTracker
import app.analytics2.SwimlaneData
import no.midedex.api.models.swimlane.Menu
import no.midedex.api.models.swimlane.SwimlaneAsset
import no.midedex.app.R
import player.trackAssetClick

class MenuNavigationAction(@JvmField val navigator: AnalyticsTracker) : ActionCallback {

    override fun a(): u_2 = g0.c_2.x()

    override fun b(
        context: Context,
        asset: SwimlaneAsset,
        r: SwimlaneData,
        callback: (Int, Bundle?) -> Unit,
    ) {
        // The click is tracked for every asset, even non-Menu ones that navigate nowhere.
        navigator.trackAssetClick(asset, r)
        (asset as? Menu)?.let {
            // Fields from the target page win; the menu's own name and link are used only when the
            // target page or its field is null.
            callback(
                R.id.nav_filtered_page, nc.d_2.n(
                    "TITLE" to (it.targetPageShallow?.displayName ?: it.name),
                    "SCHEDULE_LINK" to (it.targetPageShallow?.scheduleLink ?: it.link)
                )
            )
        }
    }
}
