/*
 * Fragment for the top bar of the expanded cast controller. Once its view exists, it puts a
 * CastButtonManager fragment into the placeholder container and wires the back button to the
 * activity's back dispatcher. It then keeps a label in step with the cast connection state. While
 * a session is connected or connecting, the label names the receiver; otherwise it is cleared.
 */
package no.midedex.app.chromecast.expanded

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import no.midedex.chromecast.models.CastConnectionState
import com.strimmobile.R
import no.midedex.app.databinding.ChromecastExpandedControllerTopMenuBinding
import no.midedex.chromecast.Chromecast
import org.koin.android.ext.android.inject
import timber.log.Timber

class ExpandedControllerTopMenu : Fragment(R.layout.chromecast_expanded_controller_top_menu) {

    private val chromecast: Chromecast by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = ChromecastExpandedControllerTopMenuBinding.bind(view)
        val backButton: AppCompatImageButton = binding.backButton
        val castButtonPlaceholder: FrameLayout = binding.castButtonPlaceholder
        val castingTo: TextView = binding.castingTo

        // The cast button goes into the placeholder through the parent's fragment manager. Because
        // this is a replace, recreating the view swaps out whatever sits in that container. A
        // failed transaction is logged, and the rest of the setup still runs.
        try {
            parentFragmentManager
                    .beginTransaction()
                    .replace(castButtonPlaceholder.id, CastButtonManager(), "cast_button")
                    .commit()
        } catch (ex: Exception) {
            Timber.e(ex, "Error while replacing fragment: cast_button")
        }

        backButton.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // The observer is bound to the view lifecycle, and its update runs in the view's
        // lifecycleScope, so it stops when the view is destroyed.
        chromecast.castConnectionState.observe(viewLifecycleOwner) { status ->
            viewLifecycleOwner.lifecycleScope.launch {
            // Any state other than connected or connecting sets the text to null, which empties
            // the label.
            castingTo.text = when (status) {
                CastConnectionState.CONNECTED, CastConnectionState.CONNECTING -> {
                    // If the receiver name lookup throws or returns null, an empty name is used,
                    // so the label still shows its prefix.
                    val receiver = runCatching { chromecast.helper.friendlyName() }.getOrNull() ?: ""
                    getString(R.string.chromecast_casting_to, receiver)
                }
                else -> null
            }
            }
        }
    }
}
