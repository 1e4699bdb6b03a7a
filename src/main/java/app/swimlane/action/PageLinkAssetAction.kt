package app.swimlane.action

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import app.analytics.AnalyticsTracker
import app.analytics2.SwimlaneData
import app.home.ActionCallback
import no.midedex.api.models.swimlane.Menu
import no.midedex.api.models.swimlane.SwimlaneAsset
import no.midedex.api.models.swimlane.asCard
import no.midedex.app.R
import player.trackAssetClick

/**
 * Opens the page an asset links to as a collection page (CollectionPage's arguments pageName,
 * pageLink, pageSlug): a menu item's page, or a card's collection link (the default action).
 */
class PageLinkAssetAction(private val analytics: AnalyticsTracker) : ActionCallback {
    override fun execute(context: Context, asset: SwimlaneAsset, data: SwimlaneData?, navigate: (Int, Bundle?) -> Unit) {
        analytics.trackAssetClick(asset, data)
        if (asset is Menu) {
            navigate(R.id.collectionPage, bundleOf("pageName" to asset.name, "pageLink" to asset.link))
            return
        }
        val collection = asset.asCard()?._links?.collectionLink ?: return
        navigate(
            R.id.collectionPage,
            bundleOf("pageName" to collection.name, "pageLink" to collection.link, "pageSlug" to collection.slug),
        )
    }
}
