package no.midedex.app.localplayer.meta

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.player2.ProfileHolder
import app.player2.ViewModelResolver
import no.midedex.app.R
import player.BasePlayerController
import player.BitrateChangedEvent
import player.LoadingChangedEvent
import player.Player
import player.PreparedEvent
import player.ProgressEvent
import player.TimelineChangedEvent

class MetaWrapper : Fragment(R.layout.fragment_container_meta) {
    private val viewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ViewModelResolver(this).resolve<MetadataViewModelWrapper> { this } }
    private val profileHolder: Player by lazy { ProfileHolder(this).resolve<Player>() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (profileHolder as BasePlayerController).engine.state.observe(viewLifecycleOwner, Observer {
            when (it) {
                is PreparedEvent, is BitrateChangedEvent, is TimelineChangedEvent, is LoadingChangedEvent, is ProgressEvent -> {
                    viewModel.onMetadataIntent()
                }
                else -> {}
            }
        })
    }
}
