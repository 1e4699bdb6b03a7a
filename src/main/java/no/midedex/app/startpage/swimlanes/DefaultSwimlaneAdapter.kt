/*
 * Binds titles into default-size swimlane cards by giving the SwimlaneAdapter base class a card
 * layout, a holder factory and a binding block that runs with the holder as its receiver. The
 * block sets the name and metadata, then requests an asset image sized from dimension resources.
 * It also queues the provider's square logo through Coil's shared loader, circle-cropped into the
 * holder's logo view.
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

class DefaultSwimlaneAdapter(
    private val context: Context,
    altAction: (Action, Title) -> Unit
) : SwimlaneAdapter<DefaultSwimlaneAdapter.DefaultCardHolder>(context, altAction) {

    override val cardResource = R.layout.swimlane_default_card

    override fun createViewHolder(view: View) = DefaultCardHolder(view)

    /**
     * The returned lambda has DefaultCardHolder as its receiver, so title, metadataView, image and
     * providerLogo are the holder's views. Nothing runs until the caller invokes the lambda on a
     * holder. This variant hides progress.
     */
    override fun bindCard(assetTitle: Title): DefaultCardHolder.() -> Unit = {
        title.text = assetTitle.displayName
        metadataView.bindView(assetTitle, showProgress = false)
        val uri = assetTitle.getAssetImage(
            context.getPixels(R.dimen.swimlane_default_image_width),
            context.getPixels(R.dimen.swimlane_default_image_height),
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
     * Adds nothing to VODSwimlaneCardHolder; it gives the adapter its own holder type parameter.
     */
    class DefaultCardHolder(card: View) : VODSwimlaneCardHolder(card)
}
