package no.midedex.app.channel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import no.midedex.api.models.title.Title
import no.midedex.api.models.title.inLiveBuffer
import no.midedex.app.databinding.PlayerProgramListBinding
import no.midedex.app.localplayer.PlayerViewModel
import no.midedex.player.Playable
import no.midedex.player.Player
import no.midedex.player.PlayerAction
import no.midedex.utils.EpochSeconds
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The live meta panel's programme list (player_meta_linear's program_list): the playing channel's
 * programmes, the one on air at full opacity.
 */
class ProgramList : Fragment() {
    private val navViewModel: PlayerViewModel by sharedViewModel()
    private val channelViewModel: Player by inject()

    /**
     * NONE skips locking, so the first read must come from a single thread.
     */
    private val epgCache by lazy(LazyThreadSafetyMode.NONE) { ProgramListManager(channelViewModel, this, lifecycleScope, get()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layout = PlayerProgramListBinding.inflate(inflater, container, false)
        layout.programList.layoutManager = LinearLayoutManager(inflater.context, LinearLayoutManager.HORIZONTAL, false)
        epgCache.channel.observe(viewLifecycleOwner) { channel ->
            layout.programList.adapter = channel?.let {
                ProgramAdapter(inflater.context, epgCache.currentTitle.value, it, ::onProgramItemClicked)
            }
        }
        epgCache.currentTitle.observe(viewLifecycleOwner) { title ->
            (layout.programList.adapter as? ProgramAdapter)?.apply {
                currentTitle = title
                notifyDataSetChanged()
            }
        }
        return layout.root
    }

    /**
     * A programme still in the live buffer plays from its start: on the playing channel the player
     * seeks there, on another channel that channel is loaded. Other programmes do nothing.
     */
    fun onProgramItemClicked(title: Title) {
        if (!title.inLiveBuffer()) return
        val channelId = title.originChannel?.channelId
        if (channelId == getCurrentChannelId()) {
            channelViewModel.setPlayerAction(PlayerAction.LiveSeek(EpochSeconds(title.broadcastedTime.time / 1000)))
        } else if (channelId != null) {
            channelViewModel.clearLivePosition()
            navViewModel.fetchChannel(channelId)
        }
    }

    /**
     * Returns a channel id only when the playing item is a live channel; any other item gives
     * null.
     */
    fun getCurrentChannelId(): Int? {
        return channelViewModel.nowPlaying.value.let {
                when (it) {
                    is Playable.Live -> it.channel.channelId
                    else -> null
                }
            }
    }
}
