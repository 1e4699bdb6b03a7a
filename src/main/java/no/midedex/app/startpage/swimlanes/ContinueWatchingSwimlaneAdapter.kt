/*
 * Fills continue-watching cards in a horizontal swimlane on top of SwimlaneAdapter, supplying the
 * card layout and holder type through its overrides. For each title, the returned binder sets the
 * name and metadata, a progress bar and a season and episode badge. It also loads the artwork at
 * the swimlane image size and a circle-cropped provider logo through Coil. Progress and badge are
 * shown only for titles that are not external assets; otherwise invisible() is called on them.
 */
package no.midedex.app.startpage.swimlanes

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import no.midedex.api.Logo
import no.midedex.api.getPixels
import no.midedex.api.models.title.Title
import no.midedex.api.models.title.getProviderImage
import no.midedex.app.R
import no.midedex.app.startpage.Action
import no.midedex.ui.view.invisible
import no.midedex.ui.view.show

class ContinueWatchingSwimlaneAdapter(
    private val context: Context,
    altAction: (Action, Title) -> Unit,
) : SwimlaneAdapter<ContinueWatchingSwimlaneAdapter.ContinueWatchingCardHolder>(
    context,
    altAction
) {

    /**
     * Adds the progress bar and episode badge to the views VODSwimlaneCardHolder already finds;
     * both ids must exist in the card layout.
     */
    class ContinueWatchingCardHolder(card: View) : VODSwimlaneCardHolder(card) {
        val programProgress: ProgressBar = card.findViewById(R.id.program_progress)
        val episodeBadge: TextView = card.findViewById(R.id.episode_badge)
    }

    override val cardResource = R.layout.swimlane_continue_watching_card
    override fun createViewHolder(view: View) = ContinueWatchingCardHolder(view)

    /**
     * Returns a function for the caller to apply to a holder. Each branch sets visibility both
     * ways, so a holder bound earlier to another title does not keep its old state.
     */
    override fun bindCard(assetTitle: Title): (ContinueWatchingCardHolder) -> Unit = { holder ->
        holder.title.text = assetTitle.displayName
        holder.metadataView.bindView(assetTitle, showDescription = false)
        val progress: Float = assetTitle.getProgressPercentage()
        if (!assetTitle.isExternalAsset) {
            // The progress value is multiplied by 100 and truncated, so 0.375 gives 37.
            holder.programProgress.progress = (progress * 100).toInt()
            holder.programProgress.show()
        } else {
            holder.programProgress.invisible()
        }
        val episodeNumber = assetTitle.episode
        val seasonNumber = assetTitle.season
        if (episodeNumber != null && seasonNumber != null && !assetTitle.isExternalAsset) {
            // Season 2, episode 5 reads "S2 E5"; the badge needs both numbers and a non-external
            // title.
            holder.episodeBadge.text = "S" + seasonNumber + " E" + episodeNumber
            holder.episodeBadge.show()
        } else {
            holder.episodeBadge.invisible()
        }
        val uri = assetTitle.getAssetImage(
            context.getPixels(R.dimen.swimlane_continue_watching_image_width),
            context.getPixels(R.dimen.swimlane_continue_watching_image_height),
            useFallback = true
        )

        SwimlaneHelpers.loadAssetImage(holder.image, uri)
        val providerLogo = holder.providerLogo
        val imageLoader = Coil.imageLoader(providerLogo.context)
        val request = ImageRequest.Builder(providerLogo.context)
            .data(assetTitle.getProviderImage(Logo.LOGO_SVG_SQUARE))
            .target(providerLogo)
            .transformations(CircleCropTransformation())
            .build()
        imageLoader.enqueue(request)
        holder.providerLogo.contentDescription = assetTitle.providerName()
    }
}
