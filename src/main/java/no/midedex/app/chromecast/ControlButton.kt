/*
 * Base fragment for cast controls that are visible only while a cast session is connected and
 * active. Once the view exists, it observes the Chromecast player state and connection state for
 * the view's lifetime. Each change first refreshes the view's visibility and then passes the new
 * state to an optional subclass hook.
 */
package no.midedex.app.chromecast

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import no.midedex.chromecast.Chromecast
import no.midedex.chromecast.connectedAndActive
import no.midedex.chromecast.models.CastConnectionState
import no.midedex.chromecast.models.CastPlayerState
import no.midedex.ui.view.hide
import no.midedex.ui.view.show
import no.midedex.utils.mapLanguageTag
import org.koin.android.ext.android.inject
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

abstract class ControlButton(@LayoutRes layoutId: Int) : Fragment(layoutId) {
    val chromecast: Chromecast by inject()

    open fun castPlayerStateChanged(castPlayerState: CastPlayerState) {}

    open fun castConnectedStateChanged(castConnectedState: CastConnectionState) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        chromecast.castPlayerState.observe(
            viewLifecycleOwner,
            object : androidx.lifecycle.Observer<CastPlayerState> {
                override fun onChanged(castPlayerState: CastPlayerState) {
                    // Visibility is updated before the hook runs, so the hook always sees the view
                    // already shown or hidden.
                    refreshVisibility(view)
                    castPlayerStateChanged(castPlayerState)
                }
            }
        )

        chromecast.castConnectionState.observe(
            viewLifecycleOwner,
            object : androidx.lifecycle.Observer<CastConnectionState> {
                override fun onChanged(castConnectedState: CastConnectionState) {
                    refreshVisibility(view)
                    castConnectedStateChanged(castConnectedState)
                }
            }
        )
    }

    private fun refreshVisibility(view: View) {
        // Reads the combined cast state rather than the value that changed, so both observers
        // reach the same result for the same state.
        if (chromecast.connectedAndActive()) view.show()
        else view.hide()
    }

    /**
     * Lets the user pick one of the cast tracks (by language name); the pick runs in the view's scope.
     */
    fun showTrackDialog(languages: List<String>, onPick: suspend (String) -> Unit) {
        // An empty list shows no dialog, and onPick is never called.
        if (languages.isEmpty()) return
        // The list labels are localized names, but onPick gets the raw tag at the picked index. It
        // is launched in the view's lifecycle scope, so it is cancelled along with the view.
        AlertDialog.Builder(requireContext())
            .setItems(languages.map { mapLanguageTag(requireContext(), it) }.toTypedArray()) { _, which ->
                viewLifecycleOwner.lifecycleScope.launch { onPick(languages[which]) }
            }
            .show()
    }
}
