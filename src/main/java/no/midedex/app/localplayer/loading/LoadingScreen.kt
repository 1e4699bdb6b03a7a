package no.midedex.app.localplayer.loading

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.player2.ProfileHolder
import app.player2.ViewModelResolver
import app.home.setComposeContent

class LoadingScreen : Fragment() {
    private val profileHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ProfileHolder(this) }
    /**
     * Created on first composition, not when the fragment is constructed.
     */
    private val viewModel by lazy { ViewModelResolver(this).resolve<LoadingScreenViewModel> { this } }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setComposeContent {
            // The content receives the view model itself rather than a snapshot of its state.
            LoadingScreenContent(viewModel)
        }
    }
}
