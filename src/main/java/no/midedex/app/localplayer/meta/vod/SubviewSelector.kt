/*
 * Picks which sub-view buttons appear in the player. It watches the injected Player's nowPlaying
 * and shows or hides the episodes and related-content containers according to the kind of
 * playable. Both buttons are looked up once when the view is created. Each observer then updates
 * its own button on every change.
 */
package no.midedex.app.localplayer.meta.vod

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import com.strimmobile.R
import no.midedex.api.models.title.TitleType
import no.midedex.player.Playable
import no.midedex.player.Player
import no.midedex.ui.view.hide
import no.midedex.ui.view.show
import org.koin.android.ext.android.inject

class SubviewSelector: Fragment(R.layout.player_subview_selector) {

    private val viewModel: Player by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both containers must exist in player_subview_selector. A missing one throws at once, and
        // the message carries the resource name of the id.
        val episodesButton = ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.episodes_button)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.episodes_button)))
        val relatedContentButton = ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.related_content_button)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.related_content_button)))
        // The episodes button shows only for an episode of a series.
        viewModel.nowPlaying.observe(viewLifecycleOwner) {
            // The safe cast turns any non-VOD playable into null, so the button hides in that case
            // too. A VOD whose title has a null seriesId also hides it.
            if ((it as? Playable.VOD)?.title?.seriesId == null) {
                episodesButton.hide()
            } else {
                episodesButton.show()
            }
        }

        // Related content is offered for every title played on demand.
        viewModel.nowPlaying.observe(viewLifecycleOwner) {
            // Unlike the episodes check, a VOD with no seriesId still shows this button.
            if (it !is Playable.VOD) {
                relatedContentButton.hide()
            } else {
                relatedContentButton.show()
            }
        }
    }
}
