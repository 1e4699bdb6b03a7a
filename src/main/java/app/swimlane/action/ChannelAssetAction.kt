/*
 * Records each click with the analytics tracker first, then opens the player for the channel of
 * the asset's card, passing the channel id under the key channelId.
 */
package app.swimlane.action

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import app.analytics.AnalyticsTracker
import app.analytics2.SwimlaneData
import app.home.ActionCallback
import no.midedex.api.models.swimlane.SwimlaneAsset
import no.midedex.api.models.swimlane.asCard
import no.midedex.api.models.swimlane.providerName
import no.midedex.app.R
import player.trackAssetClick

/** Plays the asset's channel in the player (PlayChannel cards, the "on TV now" lane: the play action). */
class ChannelAssetAction(private val analytics: AnalyticsTracker) : ActionCallback {
    override fun execute(context: Context, asset: SwimlaneAsset, data: SwimlaneData?, navigate: (Int, Bundle?) -> Unit) {
        analytics.trackAssetClick(asset, data)
        // A non-card asset, or a card without a channel, stops here after the click is counted, so
        // nothing opens.
        val cardChannel = asset.asCard()?.channel ?: return
        val channel = ChannelEntry(cardChannel, asset.providerName())
        navigate(R.id.playerFragment, bundleOf("channelId" to channel.channelId))
    }
}
