/*
 * Builds a BaseHopDialog whose only view is Compose content: HopDialogContent with this dialog,
 * the shared ExternalServiceViewModel and authenticated set to true. Each onCreateView call builds
 * a fresh compose-backed view, and savedInstanceState is not read.
 */
package no.midedex.app.coverpage.external

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.evtetix.ExternalServiceViewModel
import content.BaseHopDialog
import app.home.UiHelpers
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class FirstAuthenticatedHopDialog : BaseHopDialog() {
    /**
     * Activity-scoped: the page that selected the partner service shares it.
     */
    private val hopViewModel: ExternalServiceViewModel by sharedViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return UiHelpers.setComposeContent(this) { HopDialogContent(this, hopViewModel, authenticated = true) }
    }
}
