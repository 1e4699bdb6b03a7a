/*
 * Fragment whose layout holds a cast button; once the view exists it binds the layout and asks the
 * Cast framework to set that button up for media routing.
 */
package no.midedex.app.chromecast.expanded

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.gms.cast.framework.CastButtonFactory
import no.midedex.app.R
import no.midedex.app.databinding.ChromecastButtonBinding
import timber.log.Timber

class CastButtonManager : Fragment(R.layout.chromecast_button) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = ChromecastButtonBinding.bind(view)
        val castButton = binding.castButton

        try {
            CastButtonFactory.setUpMediaRouteButton(requireContext(), castButton)
        } catch (e: RuntimeException) {
            Timber.w(
                e,
                "RuntimeException in CastButtonManager.onViewCreated. Cannot create button."
            )
        }
    }
}
