package no.midedex.app.localplayer.meta.vod

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import com.strimmobile.R
import no.midedex.app.databinding.PlayerMetaVodAssetInfoBinding
import no.midedex.player.Playable
import no.midedex.player.Player
import no.midedex.ui.view.MetadataView
import org.koin.android.ext.android.inject

/**
 * Shows the title, description and metadata row for the title the player plays. Only titles on
 * demand redraw it; other playables leave the previous content on screen.
 */
class AssetInfo : Fragment(R.layout.player_meta_vod_asset_info) {
    private val viewModel: Player by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each required view is looked up by hand, and a missing one throws with its resource
        // name.
        val assetDescription = ViewBindings.findChildViewById<TextView>(view, R.id.asset_description)
            ?: throw missingView(view, R.id.asset_description)
        val assetTitle = ViewBindings.findChildViewById<TextView>(view, R.id.asset_title)
            ?: throw missingView(view, R.id.asset_title)
        val metadata = ViewBindings.findChildViewById<MetadataView>(view, R.id.metadata)
            ?: throw missingView(view, R.id.metadata)
        val binding = PlayerMetaVodAssetInfoBinding.bind(view)

        viewModel.nowPlaying.observe(viewLifecycleOwner) { state ->
            if (state is Playable.VOD) {
                val title = state.title
                val metadataView = binding.metadata
                // The metadata row (year, age limit, genres, duration, availability and IMDb
                // rating) is filled by the view itself, which clears the fields the title lacks.
                metadataView.bindView(title)

                // The "S2:E5 - Name" form is used only when the title is a series and both season
                // and episode are set.
                binding.assetTitle.text = if (title.isSeries && title.episode != null && title.season != null) {
                    "S${title.season}:E${title.episode} - ${title.name}"
                } else {
                    title.name
                }
                binding.assetDescription.text = title.description
            }
        }
    }

    private fun missingView(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
}
