/*
 * Casts the cover page's current title, resuming from saved progress or starting over. It does
 * nothing when no title is loaded.
 */
package no.midedex.app.coverpage.chromecast

import no.midedex.app.R
import no.midedex.app.chromecast.CastButton
import no.midedex.app.chromecast.determineIfStartOver
import no.midedex.ui.coverpage.CoverPageViewModel
import no.midedex.utils.asSeconds
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class CastTitleButton : CastButton(R.layout.chromecast_cast_title_button) {
    private val viewModel: CoverPageViewModel by sharedViewModel()

    override fun isEnabled(): Boolean {
        // The != true check leaves the button enabled when the item or title is null.
        return viewModel.coverPageItem.value?.title?.isExternalAsset != true
    }

    override fun prepareAndCastVideo() {
        viewModel.coverPageItem.value?.title?.let { title ->
            determineIfStartOver(requireContext(), title) { startOver ->
                val seconds = if (startOver) 0.asSeconds() else title.progressSeconds?.asSeconds()
                chromecast.castTitle(title, this::onCastRequestStatus, seconds)
            }
        }
    }
}
