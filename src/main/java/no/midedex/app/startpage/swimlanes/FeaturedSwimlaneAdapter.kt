/*
 * Fills featured-size swimlane cards. The SwimlaneAdapter base class gets a featured card layout,
 * a holder factory and a binding block run on each holder. The block writes the display name,
 * binds metadata with the default progress setting, and loads an asset image sized from the
 * featured dimension resources. It then enqueues a Coil request that circle-crops the provider's
 * square logo into the logo view and labels that view with the provider name.
 */
package no.midedex.app.startpage.swimlanes

import android.content.Context
import android.view.View
import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import no.midedex.api.Logo
import no.midedex.api.getPixels
import no.midedex.api.models.title.Title
import no.midedex.api.models.title.getProviderImage
import no.midedex.app.R
import no.midedex.app.startpage.Action

class FeaturedSwimlaneAdapter(
    private val context: Context,
    altAction: (Action, Title) -> Unit
) : SwimlaneAdapter<FeaturedSwimlaneAdapter.FeaturedCardHolder>(context, altAction) {

    override val cardResource = R.layout.swimlane_featured_card

    override fun createViewHolder(view: View) = FeaturedCardHolder(view)

    /**
     * The lambda executes with FeaturedCardHolder as its receiver, so its unqualified view names
     * belong to that holder. Unlike the default variant, bindView is called without showProgress =
     * false.
     */
    override fun bindCard(assetTitle: Title): FeaturedCardHolder.() -> Unit = {
        title.text = assetTitle.displayName
        metadataView.bindView(assetTitle)
        val uri = assetTitle.getAssetImage(
            context.getPixels(R.dimen.swimlane_featured_image_width),
            context.getPixels(R.dimen.swimlane_featured_image_height),
            skew = true
        )
        SwimlaneHelpers.loadAssetImage(image, uri)
        // Provider logo is loaded as a circle-cropped image
        val providerImage = assetTitle.getProviderImage(Logo.LOGO_SVG_SQUARE)
        val loader = Coil.imageLoader(providerLogo.context)
        val request = ImageRequest.Builder(providerLogo.context)
            .data(providerImage)
            .target(providerLogo)
            .transformations(CircleCropTransformation())
            .build()
        loader.enqueue(request)
        providerLogo.contentDescription = assetTitle.providerName()
    }

    /**
     * An empty subclass of VODSwimlaneCardHolder that serves as this adapter's distinct holder
     * type.
     */
    class FeaturedCardHolder(card: View) : VODSwimlaneCardHolder(card)
}
