/*
 * Top bar for the read-more screen. It sets up a Cast media route button and a close button that
 * navigates up through the navigateUpSafe helper.
 */
package no.midedex.app.coverpage

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.gms.cast.framework.CastButtonFactory
import no.midedex.app.R
import no.midedex.app.databinding.CoverPageReadMoreTopMenuBinding
import no.midedex.ui.utils.navigateUpSafe

class ReadMoreTopMenu : Fragment(R.layout.cover_page_read_more_top_menu) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = CoverPageReadMoreTopMenuBinding.bind(view)
        // requireContext throws if the fragment is detached, but during onViewCreated the fragment
        // is attached.
        CastButtonFactory.setUpMediaRouteButton(requireContext(), binding.castButton)

        binding
            .closeButton
            .setOnClickListener {
                navigateUpSafe()
            }
    }
}
