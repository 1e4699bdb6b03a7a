/*
 * Adapter for hero cards. Each card view is forced to the width given by the hero holder, and each
 * asset image is requested at that width and its derived height. The provider logo is loaded as a
 * circle-cropped square logo, and the provider name is set as its content description.
 */
package no.midedex.app.startpage.swimlanes

import android.content.Context
import android.view.View

import androidx.core.view.updateLayoutParams

import coil.load
import coil.transform.CircleCropTransformation

import no.midedex.api.Logo
import no.midedex.api.models.title.Title
import no.midedex.api.models.title.getProviderImage
import no.midedex.api.toHeight
import no.midedex.app.R
import no.midedex.app.startpage.Action

internal class HeroSwimlaneAdapter(context: Context, altAction: (Action, Title) -> Unit, private val imageWidth: Int) :
    SwimlaneAdapter<HeroSwimlaneAdapter.HeroCardHolder>(context, altAction) {
    override val cardResource = R.layout.swimlane_hero_card

    override fun createViewHolder(view: View): HeroCardHolder {
        // The width is set once, when the holder is created, so recycled cards keep it without
        // being resized on every bind.
        view.updateLayoutParams {
            width = imageWidth
        }
        return HeroCardHolder(view)
    }

    class HeroCardHolder(card: View) : VODSwimlaneCardHolder(card)

    /**
     * Returns a function that fills a given holder with this title's text, metadata, image and
     * logo.
     */
    override fun bindCard(assetTitle: Title) = { holder: HeroCardHolder ->
        holder.title.text = assetTitle.displayName
        holder.metadataView.bindView(assetTitle)
        val imageUrl = assetTitle.getAssetImage(
            width = imageWidth,
            height = imageWidth.toHeight(),
            sharpen = true,
        )
        SwimlaneHelpers.loadAssetImage(holder.image, imageUrl)
        holder.providerLogo.load(assetTitle.getProviderImage(Logo.LOGO_SVG_SQUARE)) {
            transformations(CircleCropTransformation())
        }
        holder.providerLogo.contentDescription = assetTitle.providerName()
    }
}
