/*
 * A fragment base class that shows a channel list driven by a shared player view model, reacting
 * to three LiveData streams. A successful title load empties the list, a loaded channel triggers
 * fetching the channel list, and a failed channel load empties it. A successful channel list shows
 * only subscribed channels. Clicking a row clears the player's live position and fetches that
 * channel. Subclasses give the layout and may override click handling.
 */
package no.midedex.app.localplayer.channels

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import no.midedex.api.RequestStatus
import no.midedex.api.RequestStatus.Error
import no.midedex.api.RequestStatus.Initial
import no.midedex.api.RequestStatus.NoInternet
import no.midedex.api.RequestStatus.Success
import no.midedex.api.models.epg.TVChannel
import no.midedex.api.models.title.Title
import no.midedex.app.localplayer.PlayerViewModel
import no.midedex.player.Player
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

abstract class ChannelList(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {
    /**
     * Koin's sharedViewModel scopes this to the host activity, so fragments of the same activity
     * see the same title and channel state.
     */
    protected val playerViewModel by sharedViewModel<PlayerViewModel>()
    protected val player: Player by inject()
    protected lateinit var adapter: ChannelListAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must be created before the observers are registered, since LiveData can deliver a held
        // value at once and every handler uses this lateinit adapter.
        adapter = ChannelListAdapter(::onChannelClicked)

        playerViewModel.title.observe(viewLifecycleOwner, ::onTitleStatusChanged)
        playerViewModel.channel.observe(viewLifecycleOwner, ::onChannelStatusChanged)
        playerViewModel.channels.observe(viewLifecycleOwner, ::onChannelListStatusChanged)
    }

    protected open fun onChannelClicked(channel: TVChannel) {
        player.clearLivePosition()
        playerViewModel.fetchChannel(channel.channelId)
    }

    /**
     * Success gives an empty list, and any other status gives null, which leaves the current rows
     * untouched.
     */
    private fun onTitleStatusChanged(it: RequestStatus<Title>) {
        val channels = when (it) {
            is Success -> listOf<TVChannel>()
            else -> null
        }

        channels?.also(adapter::setChannels)
    }

    private fun onChannelStatusChanged(it: RequestStatus<TVChannel>) {
        when (it) {
            // A loaded channel leads to fetching the channel list, whose result arrives in
            // onChannelListStatusChanged.
            Initial, RequestStatus.Loading -> Unit
            is Success -> playerViewModel.fetchChannels()
            is NoInternet,
            is Error -> adapter.setChannels(listOf())
        }
    }

    private fun onChannelListStatusChanged(requestStatus: RequestStatus<List<TVChannel>>) {
        if (requestStatus is Success) {
            // Channels with subscription false are dropped, e.g. 5 returned with 2 subscribed
            // shows 2 rows.
            val filteredChannels = requestStatus.data.filter { channel -> channel.subscription }
            adapter.setChannels(filteredChannels)
        }
    }
}
