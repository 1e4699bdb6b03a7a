package no.midedex.app.localplayer.meta.vod

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import com.strimmobile.R
import content.ContentViewModel
import extensions.hide
import extensions.show
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import subview.SubviewViewModel
import visibility.VisibilityState

class SubviewSelector: Fragment(R.layout.player_subview_selector) {

    private val viewModel: SubviewViewModel by activityViewModel()
    private val contentViewModel: ContentViewModel by activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both containers must exist in the layout; a missing one fails here with its resource
        // name rather than later inside an observer.
        val episodesButton = ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.episodes_button)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.episodes_button)))
        val relatedContentButton = ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.related_content_button)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.related_content_button)))
        // Only GONE hides the button; every other state shows it.
        viewModel.episodesVisibility.observe(viewLifecycleOwner) {
            if (it == VisibilityState.GONE) {
                episodesButton.hide()
            } else {
                episodesButton.show()
            }
        }

        // This visibility comes from ContentViewModel, while episodes visibility comes from
        // SubviewViewModel.
        contentViewModel.relatedContentVisibility.observe(viewLifecycleOwner) {
            if (it == VisibilityState.GONE) {
                relatedContentButton.hide()
            } else {
                relatedContentButton.show()
            }
        }
    }
}
