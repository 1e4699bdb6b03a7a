/*
 * Toggle button for the related-content sub view, kept in sync with the player view model shared
 * with PlayerRelatedContent.
 */
package no.midedex.app.localplayer.meta.vod

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.strimmobile.R
import no.midedex.app.localplayer.PlayerViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class RelatedContentButton: Fragment(R.layout.related_content_button) {

    private val viewModel: PlayerViewModel by sharedViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.activeSubView.observe(viewLifecycleOwner) {
            // Any value other than RELATED, including null, clears the selected state.
            view.isSelected = it == ActiveSubView.RELATED
        }
        view.setOnClickListener {
            // Clicking while RELATED is active sets null and closes it; otherwise RELATED replaces
            // whatever sub view was active.
            viewModel.setActiveSubView(if (viewModel.activeSubView.value == ActiveSubView.RELATED) null else ActiveSubView.RELATED)
        }
    }
}
