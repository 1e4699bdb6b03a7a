/*
 * Wraps the BackButton composable in a fragment. A click passes a back press to the host
 * activity's OnBackPressedDispatcher, and does nothing while the fragment has no activity.
 */
package no.midedex.app.localplayer.controls

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.home.setComposeContent

class BackButton : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return setComposeContent {
            BackButton(onBackClick = {
                activity?.onBackPressedDispatcher?.onBackPressed()
            })
        }
    }
}
