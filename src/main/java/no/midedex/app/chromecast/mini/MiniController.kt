/*
 * Shows a small cast bar with the current title, the receiver's name and a play/pause button, and
 * only while the cast UI state is MINIFIED. Four LiveData sources on the injected Chromecast drive
 * it once onViewCreated registers observers. UI state changes toggle visibility and fetch the
 * receiver name. Player state swaps the icon and records playerState. Now-playing status, or a
 * change in the live title, rewrites the title. The binding exists only between onCreateView and
 * onDestroyView, so every update goes through a null check. Clicks call back into Chromecast to
 * pause, to play, or to switch the UI state to EXPANDED.
 */
package no.midedex.app.chromecast.mini

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import no.midedex.api.RequestStatus
import no.midedex.app.R
import no.midedex.app.databinding.ChromecastMiniControllerBinding
import no.midedex.chromecast.Chromecast
import no.midedex.chromecast.getAssetTitle
import no.midedex.chromecast.models.CastPlayerState
import no.midedex.chromecast.models.CastUIState
import no.midedex.chromecast.models.Playable
import no.midedex.ui.view.hide
import no.midedex.ui.view.show
import org.koin.android.ext.android.inject

class MiniController : Fragment() {
    /**
     * Koin resolves this on first access, and every castState read goes through it.
     */
    private val castStateProvider: Chromecast by inject()

    private var binding: ChromecastMiniControllerBinding? = null
    var playerState: CastPlayerState = CastPlayerState.UNKNOWN_STATE

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = ChromecastMiniControllerBinding.inflate(inflater, container, false)
        binding = layout
        // Listeners are set on each inflation, so a recreated view gets them again.
        layout.playPauseButton.setOnClickListener { onPlayClick() }
        layout.expandController.setOnClickListener { onExpandClick() }
        return layout.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The observers follow the view's lifecycle, so updates stop once the view is destroyed.
        castState.viewModel.getCastUIState().observe(viewLifecycleOwner, ::onCastUIStateChanged)
        castState.castPlayerState.observe(viewLifecycleOwner, ::onCastPlayerStateChanged)
        castState.nowPlayingStatus.observe(viewLifecycleOwner, ::onNowPlayingChanged)
        // The programme on air (LivePlayableManager) renames a cast channel as it changes.
        castState.viewModel.getNowPlayingLiveTitle().observe(viewLifecycleOwner) {
            castState.nowPlayingStatus.value?.let(::onNowPlayingChanged)
        }
    }

    /**
     * Only MINIFIED shows the mini controller; HIDDEN and EXPANDED hide it.
     */
    fun onCastUIStateChanged(state: CastUIState) {
        val view = view ?: return
        if (state == CastUIState.MINIFIED) view.show() else view.hide()
        // Each MINIFIED update starts a new receiver-name lookup in the view's coroutine scope.
        if (state == CastUIState.MINIFIED) {
            // The header names the receiver; a failed lookup leaves the name empty.
            viewLifecycleOwner.lifecycleScope.launch {
                val receiver = runCatching { castState.helper.friendlyName() }.getOrNull() ?: ""
                // binding?. skips the write when the view was destroyed before the lookup
                // returned.
                binding?.miniControllerHeader?.text = getString(R.string.chromecast_casting_to, receiver)
            }
        }
    }

    /**
     * playerState is updated on every call, so the next transition is checked against this state.
     */
    fun onCastPlayerStateChanged(state: CastPlayerState) {
        val context = context ?: return
        val icon = when (state) {
            // BINGE_COUNTDOWN counts as playing here, so the icon shows pause.
            CastPlayerState.PLAYING, CastPlayerState.BINGE_COUNTDOWN -> R.drawable.icon_pause_circle
            else -> R.drawable.icon_play_circle
        }
        binding?.playPauseButton?.setImageDrawable(ContextCompat.getDrawable(context, icon))
        playerState = state
    }

    /**
     * A title shows its name with the episode suffix; a channel shows its service name.
     */
    fun onNowPlayingChanged(status: RequestStatus<Playable>) {
        val playable = (status as? RequestStatus.Success)?.data
        binding?.miniControllerTitle?.text = when (playable) {
            is Playable.VOD -> getAssetTitle(playable)
            is Playable.Live -> castState.viewModel.getNowPlayingLiveTitle().value?.displayName ?: playable.channel.serviceName
            null -> ""
        }
    }

    fun onPlayClick() {
        // Runs in the fragment's lifecycleScope on the main dispatcher, so the call can outlive
        // the view but not the fragment.
        lifecycleScope.launch(Dispatchers.Main) {
            // Reads castPlayerState directly, not playerState. Only PLAYING pauses; every other
            // state, BINGE_COUNTDOWN included, calls play.
            if (castState.castPlayerState.value == CastPlayerState.PLAYING) castState.pause() else castState.play()
        }
    }

    fun onExpandClick() {
        // Expanding is refused while IDLE or UNKNOWN_STATE. A null value is not in the list, so it
        // still expands.
        if (castState.castPlayerState.value !in listOf(CastPlayerState.IDLE, CastPlayerState.UNKNOWN_STATE)) {
            castState.viewModel.setCastUIState(CastUIState.EXPANDED)
        }
    }

    /**
     * A plain getter over the injected instance, used by every handler above.
     */
    val castState: Chromecast
        get() = castStateProvider
}
