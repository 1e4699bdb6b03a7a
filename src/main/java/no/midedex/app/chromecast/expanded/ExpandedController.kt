package no.midedex.app.chromecast.expanded

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.activity.OnBackPressedCallback
import chromecast.ClickHandler
import no.midedex.api.RequestStatus
import no.midedex.app.databinding.ChromecastExpandedControllerBinding
import no.midedex.chromecast.Chromecast
import no.midedex.chromecast.getAssetTitle
import no.midedex.chromecast.models.CastUIState
import no.midedex.chromecast.models.Playable
import no.midedex.ui.view.translateDown
import no.midedex.ui.view.translateUp
import org.koin.android.ext.android.inject

class ExpandedController : Fragment() {
    private val castStateProvider: Chromecast by inject()
    private var binding: ChromecastExpandedControllerBinding? = null
    private var shownError: RequestStatus<Playable>? = null

    /**
     * The back handler is enabled only in EXPANDED mode, so back presses in other modes are not
     * intercepted here.
     */
    private val backHandler = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() = onBack()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = ChromecastExpandedControllerBinding.inflate(inflater, container, false)
        binding = layout
        return layout.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Starts hidden below; onCastUIStateChanged slides it in when the mode becomes EXPANDED.
        view.visibility = View.GONE
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backHandler)
        castStateProvider.viewModel.getCastUIState().observe(viewLifecycleOwner, ::onCastUIStateChanged)
        castStateProvider.nowPlayingStatus.observe(viewLifecycleOwner, ::onNowPlayingChanged)
        // The programme on air (LivePlayableManager) renames a cast channel as it changes.
        castStateProvider.viewModel.getNowPlayingLiveTitle().observe(viewLifecycleOwner) {
            castStateProvider.nowPlayingStatus.value?.let(::onNowPlayingChanged)
        }

        // Setting a click listener makes the root clickable, so taps on empty space are consumed
        // here.
        view.setOnClickListener(ClickHandler())
    }

    /**
     * HIDDEN and MINIFIED slide the view down by its full height over 250 ms (at once when
     * animations are off); EXPANDED shows it and slides it back to zero offset.
     */
    fun onCastUIStateChanged(state: CastUIState) {
        val view = view ?: return
        backHandler.isEnabled = state == CastUIState.EXPANDED
        when (state) {
            CastUIState.HIDDEN, CastUIState.MINIFIED -> view.translateDown()
            CastUIState.EXPANDED -> view.translateUp()
        }
    }

    /**
     * A title shows its name with the episode suffix and its description; a channel shows the
     * live title, falling back to the service name.
     */
    fun onNowPlayingChanged(status: RequestStatus<Playable>) {
        val binding = binding ?: return
        val playable = (status as? RequestStatus.Success)?.data
        binding.assetTitle.text = when (playable) {
            is Playable.VOD -> getAssetTitle(playable)
            is Playable.Live -> castStateProvider.viewModel.getNowPlayingLiveTitle().value?.displayName ?: playable.channel.serviceName
            null -> ""
        }
        binding.assetDescription.text = (playable as? Playable.VOD)?.title?.description ?: ""
        if (status is RequestStatus.Loading) binding.loadingIndicator.show() else binding.loadingIndicator.hide()
        // As the first commit's Compose content did: only an Error opens a dialog (its message may be
        // empty), and only while the controller is on screen.
        if (status is RequestStatus.Error && status !== shownError && castStateProvider.viewModel.getCastUIState().value != CastUIState.HIDDEN) {
            shownError = status
            androidx.appcompat.app.AlertDialog.Builder(requireContext())
                .setTitle(com.strimmobile.R.string.error_title)
                .setMessage(status.throwable.message)
                .setPositiveButton(com.strimmobile.R.string.dialog_ok, null)
                .show()
        }
    }

    /**
     * Back collapses the expanded controller to minified mode.
     */
    fun onBack() {
        castStateProvider.viewModel.setCastUIState(CastUIState.MINIFIED)
    }
}
