/*
 * Toggles the visibility of this fragment's whole root view from the play button state in the
 * CoverPageViewModel, which is shared with the host activity through Koin. This keeps it in step
 * with other fragments that read the same model.
 */
package no.midedex.app.coverpage

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import no.midedex.app.R
import no.midedex.ui.coverpage.CoverPageViewModel
import no.midedex.ui.coverpage.PlayButtonState
import no.midedex.ui.view.hide
import no.midedex.ui.view.show
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class NotInSubscriptionMessage : Fragment(R.layout.cover_page_not_in_subscription_message) {
    private val coverPageViewModel by sharedViewModel<CoverPageViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        coverPageViewModel.playButtonState.observe(viewLifecycleOwner) {
            // Only NOT_IN_SUBSCRIPTION shows the message. Every other state hides it again,
            // including later state changes.
            if (it == PlayButtonState.NOT_IN_SUBSCRIPTION) {
                view.show()
            } else {
                view.hide()
            }
        }
    }
}
