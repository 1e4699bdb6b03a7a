/*
 * Turns pending navigation targets from a push view model into navigation. Seven LiveData values
 * are observed while the fragment is started. A non-null value navigates to its action with its
 * bundle, and resetState then nulls every target in the view model's state. For the STRIM brand it
 * also shows the logged-in username in text1 and logs when no user is logged in.
 */
package no.midedex.app.push

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.player2.AuthenticatorRef
import app.player2.ProfileHolder
import app.player2.ViewModelResolver
import app.time.Brand
import config.StartupConfig
import app.logging.Logger
import navigation.navigateToDestination
import no.midedex.api.IAuthenticator
import no.midedex.app.R
import push.PushViewModel

class PushFragment : Fragment(R.layout.fragment_push) {

    val viewModel: PushViewModel
        get() = viewModelLazy.value as PushViewModel
    private val stateLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ProfileHolder(this) }
    private val authenticatorLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AuthenticatorRef(this) }
    /**
     * Resolved on the first read of viewModel. NONE adds no locking, so that first access must
     * happen on a single thread.
     */
    private val viewModelLazy =
        lazy(LazyThreadSafetyMode.NONE) { ViewModelResolver(this).resolve<PushViewModel> { this } }

    override fun onStart() {
        super.onStart()
        // Removing first keeps a restart from stacking a second observer on the same owner, which
        // would navigate twice for each value.
        viewModel.title.removeObservers(viewLifecycleOwner)
        viewModel.title.observe(viewLifecycleOwner, Observer {
            // When the fragment has no activity the value is dropped, and null values are skipped.
            activity?.runOnUiThread { if (it != null) resetState(it.action, it.bundle) }
        })
        viewModel.series.removeObservers(viewLifecycleOwner)
        viewModel.series.observe(viewLifecycleOwner, Observer {
            activity?.runOnUiThread { if (it != null) resetState(it.action, it.bundle) }
        })
        viewModel.season.removeObservers(viewLifecycleOwner)
        viewModel.season.observe(viewLifecycleOwner, Observer {
            activity?.runOnUiThread { if (it != null) resetState(it.action, it.bundle) }
        })
        viewModel.syleLiaPage.removeObservers(viewLifecycleOwner)
        viewModel.syleLiaPage.observe(viewLifecycleOwner, Observer {
            activity?.runOnUiThread { if (it != null) resetState(it.action, it.bundle) }
        })
        viewModel.pageKey.removeObservers(viewLifecycleOwner)
        viewModel.pageKey.observe(viewLifecycleOwner, Observer {
            activity?.runOnUiThread { if (it != null) resetState(it.action, it.bundle) }
        })
        viewModel.episode.removeObservers(viewLifecycleOwner)
        viewModel.episode.observe(viewLifecycleOwner, Observer {
            activity?.runOnUiThread { if (it != null) resetState(it.action, it.bundle) }
        })
        viewModel.loadedTitle.removeObservers(viewLifecycleOwner)
        viewModel.loadedTitle.observe(viewLifecycleOwner, Observer {
            activity?.runOnUiThread { if (it != null) resetState(it.action, it.bundle) }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The user observers are registered only for this brand. Other brands show text1 as laid
        // out.
        if (StartupConfig.mode == Brand.STRIM) {
            (authenticatorLazy.value as IAuthenticator).userInfoState.observe(viewLifecycleOwner, Observer {
                activity?.runOnUiThread {
                    if (it != null) {
                        // A result holding a failure is skipped; only the first component is used.
                        val (username, _, _) = it.getOrNull() ?: return@runOnUiThread
                        val fakeUserName = requireView().findViewById<TextView>(R.id.text1)
                        // A null username leaves text1 unchanged.
                        if (username != null) fakeUserName.text = username
                    }
                }
            })

            (authenticatorLazy.value as IAuthenticator).state.observe(viewLifecycleOwner, Observer {
                activity?.runOnUiThread {
                    // Only a null state is logged. A non-null state is ignored.
                    if (it == null) {
                        Logger.instance.log("No user is logged in")
                    }
                }
            })
        }
    }

    // Navigates, then clears all pending navigation targets
    fun resetState(id: Int, bundle: Bundle) {
        // Navigates with the given action and bundle before the targets are cleared. The arguments
        // are already held, so clearing cannot change where this goes.
        navigateToDestination(id, bundle)
        val state = viewModel.state
        // All seven targets are cleared, not just the one that fired, so targets pending at the
        // same time are dropped after one navigation.
        state.title.value = null
        state.series.value = null
        state.season.value = null
        state.syleLiaPage.value = null
        state.pageKey.value = null
        state.episode.value = null
        state.loadedTitle.value = null
    }
}
