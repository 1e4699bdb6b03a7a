/*
 * Tracks a swimlane asset click and, for Menu assets, navigates to the filtered page with a title
 * and schedule link.
 */
package app.home

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import app.analytics.AnalyticsTracker
import app.analytics2.SwimlaneData
import no.midedex.api.models.swimlane.Menu
import no.midedex.api.models.swimlane.SwimlaneAsset
import no.midedex.app.R
import player.trackAssetClick

class MenuNavigationAction(@JvmField val navigator: AnalyticsTracker) : ActionCallback {

    override fun execute(
        context: Context,
        asset: SwimlaneAsset,
        r: SwimlaneData?,
        callback: (Int, Bundle?) -> Unit,
    ) {
        // Tracking runs for every asset, including ones that cause no navigation.
        navigator.trackAssetClick(asset, r)
        (asset as? Menu)?.let {
            // Values from targetPageShallow win; the menu's own name and link fill in when it or
            // its field is null.
            callback(
                R.id.nav_filtered_page, bundleOf(
                    "TITLE" to (it.targetPageShallow?.displayName ?: it.name),
                    "SCHEDULE_LINK" to (it.targetPageShallow?.scheduleLink ?: it.link)
                )
            )
        }
    }
}
