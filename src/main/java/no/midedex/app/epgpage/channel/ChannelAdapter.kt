/*
 * Shows a RecyclerView of TV channels, one row per channel, with the channel logo and up to three
 * upcoming titles. setChannels replaces the whole backing list and redraws every row.
 * onBindViewHolder picks the titles at bind time using the injected clock, so a row reflects the
 * moment it is bound, not the moment data arrived. bindProgram fills each time/name slot, and
 * tapping a row passes its channel to the callback.
 */
package no.midedex.app.epgpage.channel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.CircleCropTransformation
import no.midedex.api.Logo
import no.midedex.api.models.epg.TVChannel
import no.midedex.api.models.title.Title
import no.midedex.app.R
import no.midedex.app.databinding.EpgChannelItemBinding
import no.midedex.ui.view.hide
import no.midedex.ui.view.show
import no.midedex.utils.asHHMM
import no.midedex.utils.getCompatColor
import no.midedex.utils.IClock

class ChannelAdapter(
    private val context: Context,
    private val clock: IClock,
    private val onChannelClicked: (TVChannel) -> Unit
) : RecyclerView.Adapter<ChannelAdapter.ChannelViewHolder>() {
    private val channels: MutableList<TVChannel> = arrayListOf()
    /**
     * Both colors are resolved lazily, on their first use in bindProgram, and then reused for
     * every later row.
     */
    private val liveNowTextColor by lazy { context.getCompatColor(R.color.foreground_primary) }
    private val defaultTextColor by lazy { context.getCompatColor(R.color.foreground_secondary) }

    class ChannelViewHolder(channelView: View) : RecyclerView.ViewHolder(channelView) {
        val binding = EpgChannelItemBinding.bind(channelView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.epg_channel_item, parent, false)
        return ChannelViewHolder(view)
    }

    override fun getItemCount() = channels.size

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        val channel = channels[position]
        // The next three titles that have not been broadcast yet, earliest first
        val upcomingTitles = channel.titles.filter { !it.hasBeenBroadcasted(clock) }
            .sortedBy { it.broadcastedTime }
            .take(3)
        // Rows are recycled, so both branches must set visibility, or a reused row would keep the
        // previous channel's state.
        if (upcomingTitles.isEmpty()) {
            holder.binding.serviceName.text = channel.serviceName
            holder.binding.serviceName.show()
        } else {
            holder.binding.serviceName.hide()
        }
        // With fewer than three upcoming titles, getOrNull yields null for the missing slots; for
        // example, two titles leave slot 3 null, and bindProgram then blanks it.
        bindProgram(
            upcomingTitles.getOrNull(0),
            holder.binding.program1Time,
            holder.binding.program1Name
        )
        bindProgram(
            upcomingTitles.getOrNull(1),
            holder.binding.program2Time,
            holder.binding.program2Name
        )
        bindProgram(
            upcomingTitles.getOrNull(2),
            holder.binding.program3Time,
            holder.binding.program3Name
        )
        holder.binding.logo.load(channel.getAssetLogo(Logo.LOGO_SVG_SQUARE)) {
            transformations(CircleCropTransformation())
        }
        holder.binding.logo.contentDescription = channel.serviceName
        // The listener captures this bind's channel, and each later bind replaces it.
        holder.itemView.setOnClickListener {
            onChannelClicked(channel)
        }
    }

    private fun bindProgram(program: Title?, timeTextView: TextView, nameTextView: TextView) {
        // A null program sets both texts to null, which clears whatever a recycled row showed
        // before.
        timeTextView.text = program?.broadcastedTime?.asHHMM()
        nameTextView.text = program?.displayName
        // Empty slots and non-live titles fall back to the secondary color, so a recycled row
        // never keeps an earlier highlight.
        val color = if (program != null && program.isLiveAsset()) {
            liveNowTextColor
        } else {
            defaultTextColor
        }
        timeTextView.setTextColor(color)
        nameTextView.setTextColor(color)
    }

    fun setChannels(newChannels: List<TVChannel>) {
        channels.clear()
        channels.addAll(newChannels)
        // There is no diffing here, so every visible row is rebound.
        notifyDataSetChanged()
    }
}
