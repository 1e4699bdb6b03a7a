/*
 * Binds the portrait channel-list layout and puts the adapter inherited from ChannelList into its
 * RecyclerView; taps are handled by the base class, since this class does not override
 * onChannelClicked.
 */
package no.midedex.app.localplayer.channels

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import no.midedex.app.R
import no.midedex.app.databinding.PlayerChannelListPortraitBinding

/**
 * Channel row under the player in portrait; a tap switches to that channel.
 */
class ChannelListPortrait : ChannelList(R.layout.player_channel_list_portrait) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = PlayerChannelListPortraitBinding.bind(view)
        // Horizontal, unlike the vertical landscape list, so the channels scroll sideways under
        // the player.
        binding.channelList.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        binding.channelList.adapter = adapter
    }
}
