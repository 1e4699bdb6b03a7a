package no.midedex.app.localplayer.meta.vod

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import com.strimmobile.R
import dates.format
import extensions.hide
import extensions.show
import java.util.Locale
import no.midedex.api.models.title.StreamingMode
import no.midedex.ui.view.ImdbRatingText
import no.midedex.ui.view.MetadataView
import org.koin.android.ext.android.inject
import playback.DataState
import playback.VodAssetViewModel
import ui.PlayerMetaVodAssetInfoBinding

/**
 * Shows the title, description and metadata row for the asset in VodAssetViewModel. Only Loaded
 * states redraw it; other states leave the previous content on screen.
 */
class AssetInfo : Fragment(R.layout.player_meta_vod_asset_info) {
    private val viewModel: VodAssetViewModel by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each required view is looked up by hand, and a missing one throws with its resource
        // name.
        val assetDescription = ViewBindings.findChildViewById<TextView>(view, R.id.asset_description)
            ?: throw missingView(view, R.id.asset_description)
        val assetTitle = ViewBindings.findChildViewById<TextView>(view, R.id.asset_title)
            ?: throw missingView(view, R.id.asset_title)
        val metadata = ViewBindings.findChildViewById<MetadataView>(view, R.id.metadata)
            ?: throw missingView(view, R.id.metadata)
        val binding = PlayerMetaVodAssetInfoBinding(assetDescription, assetTitle, metadata)

        viewModel.asset.title.observe(viewLifecycleOwner) { state ->
            if (state is DataState.Loaded) {
                val title = state.data
                val metadataView = binding.metadata
                val views = metadataView.binding

                // Reset all metadata fields before filling them for the new title
                listOf(
                    views.yearText,
                    views.ageLimitText,
                    views.genresText,
                    views.durationText,
                    views.availabilityText,
                    views.imdbView.imdbRatingText
                ).forEach { it.text = "" }
                // Hidden up front so a title without a rating never keeps the previous title's
                // rating row.
                val imdbRoot = views.imdbView.root
                imdbRoot.hide()

                val productionYear = title.productionYear
                if (productionYear != null) {
                    // A zero or negative year leaves the field blank.
                    views.yearText.text = if (productionYear > 0) productionYear.toString() else ""
                }

                // Only the first genre is shown; an empty list leaves the field blank.
                val genre = title.genres.firstOrNull()
                if (genre != null) {
                    views.genresText.text = metadataView.context.getString(R.string.metadata_item, genre)
                }

                // Assets that cannot be streamed show their broadcast time instead.
                if (title.streamingMode == StreamingMode.NONE) {
                    views.availabilityText.text = metadataView.context.getString(
                        R.string.cover_page_not_available,
                        title.broadcastedTime.format("d. MMMM 'kl'. HH:mm")
                    )
                }

                val imdbRating = title.imdbRating
                if (imdbRating != null) {
                    if (metadataView.showImdbSeparator) {
                        views.imdbView.imdbSeparator.show()
                    } else {
                        views.imdbView.imdbSeparator.hide()
                    }
                    // Locale.ENGLISH keeps a dot as the decimal separator in every locale, e.g.
                    // 7.84 becomes "7.8".
                    val ratingText = String.format(Locale.ENGLISH, "%.1f", imdbRating.toDouble())
                    ImdbRatingText.bind(ratingText, views.imdbView.imdbRatingText, metadataView.context)
                    imdbRoot.show()
                } else {
                    imdbRoot.hide()
                }

                val ageLimit = title.ageLimit
                // A limit of zero is treated the same as no limit.
                if (ageLimit != null && ageLimit > 0) {
                    views.ageLimitText.text = metadataView.context.getString(
                        R.string.metadata_age_limit,
                        ageLimit.toString()
                    )
                }

                if (title.isMovie) {
                    val duration = title.duration
                    // Whole hours and leftover minutes; seconds are dropped. For example, 5400 s
                    // becomes 1 h 30 min, 3600 s shows hours only, and 45 s shows "0" minutes.
                    val durationText = if (duration.value > 0L) {
                        val totalSeconds = duration.seconds
                        val hours = totalSeconds / 3600
                        val minutes = totalSeconds % 3600 / 60
                        val context = metadataView.context
                        if (hours == 0) {
                            "$minutes" + context.getString(no.midedex.api.R.string.minute_short)
                        } else if (minutes == 0) {
                            "$hours" + context.getString(no.midedex.api.R.string.hour_short)
                        } else {
                            val hourShort = context.getString(no.midedex.api.R.string.hour_short)
                            val minuteShort = context.getString(no.midedex.api.R.string.minute_short)
                            "$hours$hourShort $minutes$minuteShort"
                        }
                    } else {
                        null
                    }
                    if (durationText != null) {
                        views.durationText.text = metadataView.context.getString(R.string.metadata_item, durationText)
                    }
                }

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
