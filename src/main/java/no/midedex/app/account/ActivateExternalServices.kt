package no.midedex.app.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.home.setComposeContent
import app.swimlane.ActionHandler
import app.theme.DetailsScreenContent
import no.midedex.api.IAuthenticator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Hosts the external services details screen in Compose; the view model is scoped to this fragment
 * by Koin's viewModel().
 */
class ActivateExternalServices : Fragment() {
    private val services: ExternalServicesViewModel by viewModel()
    private val authenticator: IAuthenticator by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val handler = ActionHandler(this)
        // The authenticator is asked for userInfo once per view creation, not on each
        // recomposition.
        val userInfo = authenticator.userInfo
        return setComposeContent {
            DetailsScreenContent(services, userInfo, handler)
        }
    }
}
