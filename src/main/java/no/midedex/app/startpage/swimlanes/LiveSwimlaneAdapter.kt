/*
 * Binds live-broadcast titles into round channel-logo cards for a horizontal swimlane, plugging
 * into the base adapter through its card layout, holder factory and per-title bind lambda. Each
 * card shows the title, a start–end time slot, how far the broadcast has run, and the provider
 * image cropped to a circle.
 */
package no.midedex.app.startpage.swimlanes

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import coil.load
import coil.transform.CircleCropTransformation

import no.midedex.api.models.title.Title
import no.midedex.api.models.title.getProviderImage
import no.midedex.app.R
import no.midedex.app.startpage.Action
import no.midedex.utils.asHHMM

class LiveSwimlaneAdapter(
    private val context: Context,
    altAction: (Action, Title) -> Unit
) : SwimlaneAdapter<LiveSwimlaneAdapter.LiveCardChannelLogoHolder>(
    context,
    altAction
) {
    override val cardResource = R.layout.swimlane_live_channel_logo_card

    class LiveCardChannelLogoHolder(card: View) : SwimlaneCardHolder(card) {
        /**
         * The live card layout must hold these two IDs as well as the four the base holder looks
         * up, or building the holder fails.
         */
        val timeslot: TextView = card.findViewById(R.id.timeslot)
        val programProgress: ProgressBar = card.findViewById(R.id.program_progress)
    }

    override fun createViewHolder(view: View) = LiveCardChannelLogoHolder(view)

    override fun bindCard(assetTitle: Title) = { holder: LiveCardChannelLogoHolder ->
        with(assetTitle) {
            holder.title.text = displayName
            val channelName = providerName()
            val startTime = broadcastedTime.asHHMM()
            val endTime = broadcastTimeEnd.asHHMM()
            holder.timeslot.text = context.getString(R.string.broadcast_slot, startTime, endTime)
            val programProgress = getProgressPercentage()
            // The progress value is scaled by 100 and truncated, so 0.427 sets the bar to 42.
            holder.programProgress.progress = (programProgress * 100).toInt()
            holder.image.load(assetTitle.getProviderImage()) {
                transformations(CircleCropTransformation())
            }
            holder.image.contentDescription = channelName
        }
    }
}
