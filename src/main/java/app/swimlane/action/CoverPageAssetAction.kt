/*
 * Records each click with the analytics tracker first, then navigates to the super cover page,
 * passing the asset's cover page link under the key coverPageUrl.
 */
package app.swimlane.action

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import app.analytics.AnalyticsTracker
import app.analytics2.SwimlaneData
import app.home.ActionCallback
import no.midedex.api.models.swimlane.SwimlaneAsset
import no.midedex.api.models.swimlane.coverPageLink
import no.midedex.app.R
import player.trackAssetClick

/** Opens the asset's super cover page (cards that open a sub page: SwimlaneActionResolver's info action). */
class CoverPageAssetAction(private val analytics: AnalyticsTracker) : ActionCallback {
    override fun execute(context: Context, asset: SwimlaneAsset, data: SwimlaneData?, navigate: (Int, Bundle?) -> Unit) {
        analytics.trackAssetClick(asset, data)
        // An asset without a cover page link stops here after the click is counted, so nothing
        // opens.
        val link = asset.coverPageLink() ?: return
        navigate(R.id.action_syleLiaPage, bundleOf("coverPageUrl" to link))
    }
}
