package no.midedex.app.channel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import composable.Alignment
import app.home.UiHelpers
import player.BasePlayerController
import player.ChannelItem
import player.PlaybackSource
import app.programs.ChannelContent
import app.programs.ProgramListProvider
import app.swimlane.SupplierAdapter

class ProgramList : Fragment() {
    private val navViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ProgramListProvider(this, 1))
    private val channelViewModel: PlaybackSource by lazy(SupplierAdapter(this, 11))

    /**
     * NONE skips locking, so the first read must come from a single thread.
     */
    private val epgCache by lazy(LazyThreadSafetyMode.NONE, androidx.compose.animation.core.e_2(this, 6, ProgramListProvider(this, 0)))
    private val castController by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ProgramListProvider(this, 2))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layout = ChannelContent(this)
        return UiHelpers.setComposeContent(this, Alignment(layout, true, 851406254))
    }

    /**
     * Returns a channel id only when the selected item is a ChannelItem; any other item, or a
     * ChannelItem without a channel, gives null. The cast throws if channelViewModel is not a
     * BasePlayerController.
     */
    fun getCurrentChannelId(): Int? {
        return (channelViewModel as BasePlayerController).presenterController
            .selectedItem.d().let {
                when (it) {
                    is ChannelItem -> it.channel?.channelId
                    else -> null
                }
            }
    }
}
