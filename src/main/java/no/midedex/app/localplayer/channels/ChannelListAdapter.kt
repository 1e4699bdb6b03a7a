/*
 * A RecyclerView adapter that keeps its own list of channels and binds each row to a
 * circle-cropped square logo, a content description with the service name and a click callback.
 * setChannels swaps the whole list, and every row is then rebound.
 */
package no.midedex.app.localplayer.channels

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.CircleCropTransformation
import no.midedex.api.Logo
import no.midedex.api.models.epg.TVChannel
import no.midedex.app.R
import no.midedex.app.databinding.PlayerChannelListItemBinding

class ChannelListAdapter(private val onChannelClicked: (TVChannel) -> Unit) : RecyclerView.Adapter<ChannelListAdapter.ChannelViewHolder>() {
    /**
     * The adapter holds its own copy, so later changes to a list passed to setChannels do not
     * change the rows.
     */
    private val channels: MutableList<TVChannel> = mutableListOf()

    class ChannelViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: PlayerChannelListItemBinding = PlayerChannelListItemBinding.bind(view)
        val logo: ImageView = binding.channelLogo
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.player_channel_list_item, parent, false)

        return ChannelViewHolder(view)
    }

    override fun getItemCount(): Int {
        return channels.size
    }

    /**
     * Clears, then copies in the new items. An empty list leaves no rows, and notifyDataSetChanged
     * redraws all rows with no diffing.
     */
    fun setChannels(channels: List<TVChannel>) {
        this.channels.clear()
        this.channels.addAll(channels)

        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        val channel = channels[position]

        holder.logo.load(channel.getAssetLogo(Logo.LOGO_SVG_SQUARE)) {
            transformations(CircleCropTransformation())
        }

        holder.logo.contentDescription = contentDescription(holder.logo.context, channel)
        // Set on each bind because row views are recycled, so the listener always fires for the
        // channel now shown in that row.
        holder.itemView.setOnClickListener { onChannelClicked.invoke(channel) }
    }

    private fun contentDescription(context: Context, channel: TVChannel) = context.getString(
        R.string.player_channel_list_item_content_description,
        channel.serviceName
    )
}
