/*
 * Fills the title, description and metadata row from the player's now playing, reacting only to
 * VOD playables. Each emission first blanks every metadata text field and hides the IMDb block,
 * then sets a field only when the title has usable data for it, so nothing from the previous title
 * lingers. The fields are filled in a fixed order because the IMDb separator depends on whether
 * the genre text was already set.
 */
package no.midedex.app.localplayer.meta.vod

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import com.strimmobile.R
import app.time.format2
import no.midedex.ui.view.hide
import no.midedex.ui.view.show
import java.util.Locale
import no.midedex.api.models.title.StreamingMode
import no.midedex.ui.view.ImdbRating
import no.midedex.ui.view.MetadataView
import org.koin.android.ext.android.inject
import no.midedex.app.databinding.PlayerMetaVodAssetInfoBinding
import no.midedex.player.Playable
import no.midedex.player.Player

/**
 * Shows the title, description and metadata row for the title the player plays. Only titles on
 * demand redraw it; other playables leave the previous content on screen.
 */
class AssetInfo : Fragment(R.layout.player_meta_vod_asset_info) {
    private val viewModel: Player by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // These three lookups fail fast, with the resource name, if a required child view is
        // absent, before the binding is created.
        val assetDescription = ViewBindings.findChildViewById<TextView>(view, R.id.asset_description)
            ?: throw missingView(view, R.id.asset_description)
        val assetTitle = ViewBindings.findChildViewById<TextView>(view, R.id.asset_title)
            ?: throw missingView(view, R.id.asset_title)
        val metadata = ViewBindings.findChildViewById<MetadataView>(view, R.id.metadata)
            ?: throw missingView(view, R.id.metadata)
        val binding = PlayerMetaVodAssetInfoBinding.bind(view)

        // Observing with viewLifecycleOwner ties the subscription to the view, so updates stop
        // when the view is destroyed.
        viewModel.nowPlaying.observe(viewLifecycleOwner) { state ->
            if (state is Playable.VOD) {
                val title = state.title
                val metadataView = binding.metadata
                val views = metadataView.binding

                // Reset all metadata fields before filling them for the new title
                listOf(
                    views.airTime,
                    views.ageLimit,
                    views.genres,
                    views.duration,
                    views.notAvailable,
                    views.imdbView.imdbRatingText
                ).forEach { it.text = "" }
                val imdbRoot = views.imdbView.root
                imdbRoot.hide()

                val productionYear = title.productionYear
                if (productionYear != null) {
                    // A year of zero or less shows nothing, and a null year leaves the field blank
                    // from the reset above.
                    views.airTime.text = if (productionYear > 0) productionYear.toString() else ""
                }

                // Only the first genre is shown, wrapped in the shared metadata_item format.
                val genre = title.genres.firstOrNull()
                if (genre != null) {
                    views.genres.text = metadataView.context.getString(R.string.metadata_item, genre)
                }

                // Titles that cannot be streamed show a not-available notice that includes their
                // broadcast time, for example "5. March kl. 20:00".
                if (title.streamingMode == StreamingMode.NONE) {
                    views.notAvailable.text = metadataView.context.getString(
                        R.string.cover_page_not_available,
                        title.broadcastedTime.format2("d. MMMM 'kl'. HH:mm")
                    )
                }

                val imdbRating = title.imdbRating
                if (imdbRating != null) {
                    // This relies on the genre being filled above: the separator appears only when
                    // there is genre text before the rating.
                    if (views.genres.text.isNotEmpty()) {
                        views.imdbView.imdbSeparator.show()
                    } else {
                        views.imdbView.imdbSeparator.hide()
                    }
                    val ratingText = String.format(Locale.ENGLISH, "%.1f", imdbRating.toDouble())
                    ImdbRating.setRating(ratingText.toDouble(), views.imdbView.imdbRatingText, metadataView.context)
                    imdbRoot.show()
                } else {
                    imdbRoot.hide()
                }

                val ageLimit = title.ageLimit
                // An age limit of zero or less counts as no limit and leaves the field empty.
                if (ageLimit != null && ageLimit > 0) {
                    views.ageLimit.text = metadataView.context.getString(
                        R.string.metadata_age_limit,
                        ageLimit
                    )
                }

                // Only movies get a duration, and non-movies keep the cleared field.
                if (title.isMovie) {
                    val duration = title.duration
                    val durationText = if (duration.seconds > 0L) {
                        // Leftover seconds are dropped. For example, 5400 s gives 1 hour 30
                        // minutes, 3600 s gives hours only, 2700 s gives 45 minutes only, and 59 s
                        // gives 0 minutes.
                        val totalSeconds = duration.secondsAsInt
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
                        views.duration.text = metadataView.context.getString(R.string.metadata_item, durationText)
                    }
                }

                // An episode prefix such as "S2:E5 - Name" is added only for series with both
                // season and episode numbers. Otherwise the plain name is used.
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
