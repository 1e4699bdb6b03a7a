package app.swimlane.action

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import android.os.Bundle
import androidx.core.os.bundleOf
import app.analytics.AnalyticsTracker
import app.analytics2.SwimlaneData
import app.home.ActionCallback
import no.midedex.api.models.card.BehaviorTarget
import no.midedex.api.models.card.behavior
import no.midedex.api.models.swimlane.SwimlaneAsset
import no.midedex.api.models.swimlane.asCard
import no.midedex.api.models.swimlane.coverPageLink
import no.midedex.api.models.swimlane.detailsLink
import no.midedex.api.models.swimlane.noAccess
import no.midedex.api.models.swimlane.providerName
import no.midedex.app.R
import no.midedex.api.IAuthenticator
import player.trackAssetClick

/**
 * The general click (SwimlaneActionResolver's fallback): a PlayAsset card asks a signed-out user to
 * log in (dialog), tells a user without access that it is not in the subscription, and otherwise
 * plays the asset from its details link; an OpenCoverPage card opens the app's cover page of its
 * details link; every other asset opens its super cover page (the cover page link of its behavior),
 * where partner services and casting are offered.
 */
class AssetClickHandler(
    private val analytics: AnalyticsTracker,
    private val authenticator: IAuthenticator,
) : ActionCallback {
    override fun execute(context: Context, asset: SwimlaneAsset, data: SwimlaneData?, navigate: (Int, Bundle?) -> Unit) {
        analytics.trackAssetClick(asset, data)
        val detailsLink = asset.detailsLink()
        if (asset.asCard()?.behavior() == BehaviorTarget.PlayAsset && detailsLink != null) {
            when {
                !authenticator.isAuthenticated() -> AlertDialog.Builder(context)
                    .setTitle(R.string.account_button_log_in)
                    .setMessage(context.getString(R.string.swimlane_live_unauthenticated_title, asset.providerName()))
                    .setNegativeButton(R.string.close, DismissClickListener(0))
                    .setPositiveButton(R.string.account_button_log_in) { dialog, _ ->
                        dialog.dismiss()
                        (context as? Activity)?.let { activity -> authenticator.authenticate(activity::startActivityForResult) }
                    }.show()
                asset.noAccess() -> AlertDialog.Builder(context)
                    .setTitle(R.string.not_in_subscription_dialog_header)
                    .setMessage(context.getString(R.string.not_in_subscription_dialog_text, asset.providerName()))
                    .setPositiveButton(R.string.close, DismissClickListener(1))
                    .show()
                else -> navigate(R.id.playerFragment, bundleOf("detailsUrl" to detailsLink))
            }
            return
        }
        // The old cover page behavior opens the app's cover page (details link), the others the super cover page.
        if (asset.asCard()?.behavior() == BehaviorTarget.OpenCoverPage && detailsLink != null) {
            navigate(R.id.coverPage, bundleOf("detailsUrl" to detailsLink))
            return
        }
        val link = asset.coverPageLink() ?: return
        navigate(R.id.action_syleLiaPage, bundleOf("coverPageUrl" to link))
    }
}
