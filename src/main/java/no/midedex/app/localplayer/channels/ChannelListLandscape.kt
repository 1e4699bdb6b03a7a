package no.midedex.app.localplayer.channels

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import no.midedex.api.models.epg.TVChannel
import no.midedex.app.R
import no.midedex.app.databinding.PlayerChannelListLandscapeBinding
import no.midedex.player.PlayerUIState
import no.midedex.ui.view.hide
import no.midedex.ui.view.show

/**
 * Channel list over the player in landscape. It is shown while the player UI state is
 * ChannelList (set by ShowChannelsButton) and hidden by its hide button or a channel tap.
 */
class ChannelListLandscape : ChannelList(R.layout.player_channel_list_landscape) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = PlayerChannelListLandscapeBinding.bind(view)
        binding.channelList.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.VERTICAL, false)
        binding.channelList.adapter = adapter
        binding.hideButton.setOnClickListener {
            player.setPlayerUIState(PlayerUIState.Hidden)
        }
        player.playerUIState.observe(viewLifecycleOwner) { state ->
            if (state == PlayerUIState.ChannelList) view.show() else view.hide()
        }
    }

    override fun onChannelClicked(channel: TVChannel) {
        super.onChannelClicked(channel)
        player.setPlayerUIState(PlayerUIState.Hidden)
    }
}
