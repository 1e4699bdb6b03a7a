/*
 * Shows a full-screen dialog before the first hop to an external app, with title, message and
 * button text built from the display name in the asset's evteTixLinks. The asset is read from a
 * ViewModel shared with the activity, so it must be set there before this view is created; if it
 * is absent or not external, the dialog logs, shows an error toast and closes.
 */
package no.midedex.app.coverpage.external

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import no.midedex.app.R
import no.midedex.app.databinding.CoverPageExternalAssetFirstViaplayHopDialogBinding
import no.midedex.apphopping.ExternalAssetViewModel
import no.midedex.ui.dialog.FullscreenDialog
import no.midedex.ui.fragment.showToast
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber

class FirstTV2PlayHopDialog :
    FullscreenDialog(R.layout.cover_page_external_asset_first_viaplay_hop_dialog) {
    /**
     * Koin's sharedViewModel returns the activity-scoped instance, so asset holds whatever was set
     * on that instance before this dialog opened.
     */
    private val externalAssetViewModel by sharedViewModel<ExternalAssetViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val asset = externalAssetViewModel.asset.value

        if (asset != null && asset.isExternalAsset) {
            // Every external asset is assumed to carry evteTixLinks; a null here throws
            // NullPointerException.
            val evteTixLinks = asset.evteTixLinks!!
            val appName = evteTixLinks.displayName
            val binding =
                CoverPageExternalAssetFirstViaplayHopDialogBinding.bind(view)
            binding.title.text =
                getString(R.string.external_asset_first_viaplay_hop_title, appName)
            binding.message.text = getString(
                R.string.external_asset_first_viaplay_hop_message,
                appName,
                "Streamco"
            )
            binding.cta.text =
                getString(R.string.external_asset_first_viaplay_hop_button, appName)
            binding.cta.setOnClickListener {
                // The external app is launched first, using the asset read at creation, and only
                // then does the dialog pop itself.
                externalAssetViewModel.launchExternalApp(asset, evteTixLinks)
                findNavController().popBackStack()
            }
            binding.closeButton.setOnClickListener {
                findNavController().popBackStack()
            }
        } else {
            Timber.i("Title: '${asset?.id ?: "null"}'")
            Timber.e("Tried to display first hop dialog for external assets, but asset was either null or not an external asset. This is a bug and needs to be investigated.")
            showToast(R.string.external_asset_general_error_message)
            findNavController().popBackStack()
        }
    }
}
